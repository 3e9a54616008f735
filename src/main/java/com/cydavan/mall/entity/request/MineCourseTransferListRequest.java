package com.cydavan.mall.entity.request;

/**
 * Paged request whose type argument is Integer. It adds no fields.
 */
public class MineCourseTransferListRequest extends  BasePageRequest<Integer>{
}
