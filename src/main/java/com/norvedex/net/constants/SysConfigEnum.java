package com.norvedex.net.constants;

/**
 * Server configuration keys read through CacheUtils.getConfig.
 */
public enum SysConfigEnum {
    VIP_DES
}
