/*
 * Request body for creating an order: the constructor fixes the product, payment channel, coupon
 * number and remark, and no field changes afterwards.
 */
package com.norvedex.net.common.dto;

import com.norvedex.net.constants.PayTypeEnum;

public class CreateOrderDto {
    private String productId;
    private PayTypeEnum payType;
    private String couponNo;
    private String remark;

    public CreateOrderDto(String productId, PayTypeEnum payType, String couponNo, String remark) {
        this.productId = productId;
        this.payType = payType;
        this.couponNo = couponNo;
        this.remark = remark;
    }
}
