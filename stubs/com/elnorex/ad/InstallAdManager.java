/*
 * Stand-in for the maker's ad library (ad service, cannot be had): there is never an ad app
 * waiting to be installed, so no dialog is shown on exit.
 */
package com.elnorex.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.downloadnew.core.ExitInstallListener;

public class InstallAdManager {
    private static final InstallAdManager INSTANCE = new InstallAdManager();

    public static InstallAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * False: nothing to install, the caller exits its own way.
     */
    public boolean tryShowInstallDialogWhenExit(Activity activity, ExitInstallListener listener) {
        return false;
    }
}
