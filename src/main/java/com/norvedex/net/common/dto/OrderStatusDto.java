/*
 * Request holding a single order number, fixed when the object is built.
 */
package com.norvedex.net.common.dto;

public class OrderStatusDto {
    private String orderNo;

    public OrderStatusDto(String orderNo) {
        this.orderNo = orderNo;
    }
}
