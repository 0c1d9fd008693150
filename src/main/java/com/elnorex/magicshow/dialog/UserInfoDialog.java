/*
 * Builds a three-line message from the cached user name, the cached login user id and whether
 * MAP_VR can be used, and closes on OK. The text is fixed at construction, so a changed sign-in
 * shows only in a new instance.
 */
package com.elnorex.magicshow.dialog;

import android.content.Context;

import com.norvedex.net.CacheUtils;
import com.norvedex.net.constants.FeatureEnum;

/**
 * Shows the signed-in user's name, id and VIP state.
 */
public class UserInfoDialog extends MessageDialog {

    public UserInfoDialog(Context context) {
        super(context, "用户信息", "用户名：" + CacheUtils.getUserPassword().getUserName()
                + "\n用户ID：" + CacheUtils.getLoginData().getUserId()
                + "\n会员：" + (CacheUtils.canUse(FeatureEnum.MAP_VR) ? "VIP会员" : "普通会员"));
    }

    @Override
    void onOk() {
        dismiss();
    }
}
