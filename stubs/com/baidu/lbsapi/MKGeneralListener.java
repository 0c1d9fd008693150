// Stand-in for the Baidu panorama SDK's MKGeneralListener (not served): result of the SDK key check.
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int error);
}
