/*
 * Stand-in for the ByteDance ad SDK's ExitInstallListener (ad service, not served).
 */
package com.bytedance.sdk.openadsdk.downloadnew.core;

public interface ExitInstallListener {
    void onExitInstall();
}
