package com.norvedex.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvedex.net.common.vo.LoginVO;
import com.norvedex.net.common.vo.UserFeatureVO;
import com.norvedex.net.constants.FeatureEnum;
import com.norvedex.net.constants.SysConfigEnum;
import com.norvedex.net.util.SharePreferenceUtils;

import java.util.List;

/**
 * Cached sign-in state, kept in the preferences so that it survives a restart.
 */
public class CacheUtils {
    private static final String KEY_LOGIN_DATA = "net_login_data";
    private static final String KEY_USER_NAME = "net_user_name";
    private static final String KEY_PASSWORD = "net_password";
    private static final Gson GSON = new Gson();

    /**
     * The signed-in user's data; an empty LoginVO before any sign-in.
     */
    public static LoginVO getLoginData() {
        String json = (String) SharePreferenceUtils.get(KEY_LOGIN_DATA, "");
        LoginVO data = TextUtils.isEmpty(json) ? null : GSON.fromJson(json, LoginVO.class);
        return data == null ? new LoginVO() : data;
    }

    public static void setLoginData(LoginVO data) {
        SharePreferenceUtils.put(KEY_LOGIN_DATA, data == null ? "" : GSON.toJson(data));
    }

    public static UserPassword getUserPassword() {
        return new UserPassword((String) SharePreferenceUtils.get(KEY_USER_NAME, ""),
                (String) SharePreferenceUtils.get(KEY_PASSWORD, ""));
    }

    public static void setUserPassword(String userName, String password) {
        SharePreferenceUtils.put(KEY_USER_NAME, userName);
        SharePreferenceUtils.put(KEY_PASSWORD, password);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getLoginData().getUserId());
    }

    /**
     * Whether the paywall is on for this user: the server config decides, and it is on until it says
     * otherwise; a member holding MAP_VR passes it.
     */
    public static boolean isNeedPay() {
        return getLoginData().getConfigBoolean("isNeedPay", true) && !canUse(FeatureEnum.MAP_VR);
    }

    public static boolean isNeedCameraPermission() {
        return getLoginData().getConfigBoolean("isNeedCameraPermission", false);
    }

    public static String getConfig(SysConfigEnum key) {
        return getLoginData().getConfig(key.name(), "");
    }

    /**
     * True only while the user holds the feature with amount left and time not run out.
     */
    public static boolean canUse(FeatureEnum feature) {
        List<UserFeatureVO> features = getLoginData().getUserFeatures();
        if (features == null) {
            return false;
        }
        for (UserFeatureVO held : features) {
            if (held.getFeature() == feature
                    && (!held.isLimitAmount() || held.getAmount() > 0)
                    && (!held.isLimitExpireTime() || held.getExpireTime() > System.currentTimeMillis())) {
                return true;
            }
        }
        return false;
    }

    public static class UserPassword {
        private final String userName;
        private final String password;

        public UserPassword(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }
}
