package com.cydavan.mall.entity.request;

/**
 * Paged request of the user's coupons; obj is the coupon state tab.
 */
public class CouponListRequest extends BasePageRequest<Integer> {
}
