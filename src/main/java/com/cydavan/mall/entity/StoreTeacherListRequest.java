/*
 * Typed BasePageRequest whose payload, the nested Obj, carries just a storeId; paging fields are
 * inherited from BasePageRequest.
 */
package com.cydavan.mall.entity;

import com.cydavan.mall.entity.request.BasePageRequest;

public class StoreTeacherListRequest extends BasePageRequest<StoreTeacherListRequest.Obj>{

	public static class Obj{
		int storeId ;

		public int getStoreId() {
			return storeId;
		}

		public void setStoreId(int storeId) {
			this.storeId = storeId;
		}
	}
}
