package com.norvedex.net.common.dto;

/**
 * How a scenic spot is opened: Google street view, Baidu street view or a plain url.
 */
public enum OpenTypeEnum {
    GOOGLE, BAIDU, URL
}
