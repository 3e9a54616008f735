package com.cydavan.mall.entity;

import com.cydavan.mall.entity.request.BasePageRequest;

/**
 * Paged request of the user's V card records.
 */
public class VKaRequest extends BasePageRequest<Object> {
}
