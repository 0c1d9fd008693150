/*
 * Stand-in for the maker's ad library's remote notices (ad service, cannot be had): no map
 * notice is configured.
 */
package com.elnorex.ad.config;

public class AD666Utils {

    public static boolean isShowMapNotice() {
        return false;
    }

    public static String getMapNotice() {
        return "";
    }
}
