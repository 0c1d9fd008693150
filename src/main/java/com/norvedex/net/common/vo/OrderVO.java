/*
 * Order answer exposing only its payment status, read-only with no setter.
 */
package com.norvedex.net.common.vo;

import com.norvedex.net.constants.PayStatusEnum;

public class OrderVO {
    private PayStatusEnum payStatus;

    public PayStatusEnum getPayStatus() {
        return payStatus;
    }
}
