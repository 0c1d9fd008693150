/*
 * Login answer whose config map is read through null-safe accessors: a missing map acts as empty,
 * and a missing key falls back to the caller's default.
 */
package com.norvedex.net.common.vo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Signed-in user: id, server configuration and the features the user holds.
 */
public class LoginVO {
    private String userId;
    private Map<String, String> config;
    private List<UserFeatureVO> userFeatures;

    public String getUserId() {
        return userId;
    }

    /**
     * A null map yields a fresh empty HashMap each time, so anything put into that result is not
     * kept.
     */
    public Map<String, String> getConfig() {
        return config == null ? new HashMap<>() : config;
    }

    public String getConfig(String key, String defaultValue) {
        String value = getConfig().get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * Only a missing key uses the default; any present value other than "true" (case ignored)
     * parses to false, so "yes" gives false.
     */
    public boolean getConfigBoolean(String key, boolean defaultValue) {
        String value = getConfig().get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }
}
