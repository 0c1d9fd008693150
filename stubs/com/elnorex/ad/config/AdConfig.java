/*
 * Stand-in for the maker's ad library configuration (ad service, cannot be had): no url is an
 * ad url to proxy.
 */
package com.elnorex.ad.config;

public class AdConfig {

    public static boolean shouldProxyUrl(String url) {
        return false;
    }
}
