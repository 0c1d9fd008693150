package com.norvedex.net.common.vo;

import com.norvedex.net.constants.FeatureEnum;

/**
 * A feature the user holds: limited by an amount left and/or an expiry time (epoch millis).
 */
public class UserFeatureVO {
    private FeatureEnum feature;
    private boolean limitAmount;
    private int amount;
    private boolean limitExpireTime;
    private long expireTime;

    public FeatureEnum getFeature() {
        return feature;
    }

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
