// Stand-in for the Baidu panorama SDK's BMapManager (not served). The real one checks the app's
// SDK key against Baidu's servers, which cannot be had: the stand-in always reports that the key
// could not be checked (PERMISSION_UNCHECKED); the panorama stand-in needs no key.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    public static final int PERMISSION_UNCHECKED = -1;

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        if (listener != null) {
            listener.onGetPermissionState(PERMISSION_UNCHECKED);
        }
        return true;
    }
}
