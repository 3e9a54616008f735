package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Paged request of the user's orders.
 */
public class OrderRequest extends BasePageRequest<OrderRequest.YhOrder> {

    /**
     * Filters: order status and order type, as the tabs name them.
     */
    public static class YhOrder implements Serializable {
        private String orderStatus;
        private String orderType;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }
    }
}
