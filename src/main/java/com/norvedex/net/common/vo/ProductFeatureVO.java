/*
 * Read-only view of one feature a plan grants, with two independent limits, each a flag plus its
 * values: limitAmount with amount and amountDesc, and limitExpireTime with expireUnit and
 * expireLength.
 */
package com.norvedex.net.common.vo;

import com.norvedex.net.TimeUnitEnum;

/**
 * A feature a plan grants: an amount (amountDesc tells it) and/or a time (expireLength units).
 */
public class ProductFeatureVO {
    private boolean limitAmount;
    private String amountDesc;
    private int amount;
    private boolean limitExpireTime;
    private TimeUnitEnum expireUnit;
    private int expireLength;

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public TimeUnitEnum getExpireUnit() {
        return expireUnit;
    }

    public int getExpireLength() {
        return expireLength;
    }
}
