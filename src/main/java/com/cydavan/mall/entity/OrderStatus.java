/*
 * Fixed set of order states, each pairing a key string with a display label, plus two static
 * lookups between keys and constants.
 */
package com.cydavan.mall.entity;

public enum  OrderStatus {
    WAIT_BUYER_PAY("WAIT_BUYER_PAY","待付款"),
    WAIT_GROUP("WAIT_GROUP","待成团"),
    WAIT_CONFIRM("WAIT_CONFIRM","待验证"),
    WAIT_BUYER_COMMENT("WAIT_BUYER_COMMENT","待评论"),
    CLOSE_BY("CLOSE_BY","已取消"),
    REFUND_APPLY("REFUND_APPLY","申请退款"),
    ORDER_CLOSE("ORDER_CLOSE","取消订单"),
    ORDER_FINISH("ORDER_FINISH","订单结束"),
    WAIT_GROUP_TAIL("WAIT_GROUP_TAIL","等待尾款"),
    ORDER_REFUND("ORDER_REFUND","已退款");

    private String key;
    private String label;

    private OrderStatus(String key,String label){
        this.key = key;
        this.label = label;
    };

    public String getKey(){
        return key;
    }
    public String getLabel(){
        return label;
    }

    /**
     * Scans values() comparing keys with equals and returns the matching constant, not its label;
     * a null or unknown key such as "PAID" returns null.
     */
    public static OrderStatus getLabel(String key){
        for(OrderStatus status:OrderStatus.values()){
            if(status.key.equals(key)){
                return status;
            }
        }
        return null;
    }

    /**
     * Returns the key of the given constant, so getKey(WAIT_GROUP) gives "WAIT_GROUP"; a null
     * argument matches nothing and returns null.
     */
    public static String getKey(OrderStatus orderStatus){
        for(OrderStatus status:OrderStatus.values()){
            if(status ==orderStatus){
                return status.key;
            }
        }
        return null;
    }
}
