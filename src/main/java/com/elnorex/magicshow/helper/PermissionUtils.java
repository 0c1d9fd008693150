package com.elnorex.magicshow.helper;

import android.content.pm.PackageManager;

public class PermissionUtils {

    /**
     * True when there is at least one result and every one is a grant.
     */
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
