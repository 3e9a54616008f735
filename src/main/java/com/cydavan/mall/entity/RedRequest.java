package com.cydavan.mall.entity;

import com.cydavan.mall.entity.request.BasePageRequest;

/**
 * Paged request of the user's red packet records.
 */
public class RedRequest extends BasePageRequest<Object> {
}
