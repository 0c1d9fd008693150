/*
 * Account dialog that sends the entered name and password to the merge service and stores the
 * returned feature list in the cached login data.
 */
package com.elnorex.magicshow.dialog;

import android.content.Context;

import com.norvedex.net.DataResponse;
import com.norvedex.net.HttpUtils;
import com.norvedex.net.CacheUtils;
import com.norvedex.net.common.CommonApiService;
import com.norvedex.net.common.dto.LoginDto;
import com.norvedex.net.common.vo.LoginVO;
import com.norvedex.net.common.vo.UserFeatureVO;

import java.util.List;

/**
 * Merges the features of another account (name and password) into the signed-in one, refreshes
 * the cached features, tells the outcome and, on success, calls the OnActionListener.
 */
public class ActionDialog extends AccountDialog {

    private OnActionListener onActionListener;

    public ActionDialog(Context context) {
        super(context, "合并权益", "输入另一个账号，将其会员权益合并到当前账号");
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    Runnable onSubmit(String name, String password) {
        // Runs on AccountDialog's background thread, so this blocking service call does not hold
        // up the screen.
        CommonApiService service = HttpUtils.getInstance().getService(CommonApiService.class);
        DataResponse<List<UserFeatureVO>> response = service.mergeFeatures(new LoginDto(name, password));
        // The cache is updated here, off the main thread, before the result is returned; on
        // failure it stays unchanged.
        if (response.success()) {
            LoginVO loginData = CacheUtils.getLoginData();
            loginData.setUserFeatures(response.getData());
            CacheUtils.setLoginData(loginData);
        }
        // Runs on the main thread. A failure shows the server's message and leaves the dialog open
        // for another try; success closes the dialog before the listener runs.
        return () -> {
            if (!response.success()) {
                toast("合并失败：" + response.getMsg());
                return;
            }
            toast("合并成功");
            dismiss();
            if (onActionListener != null) {
                onActionListener.onAction();
            }
        };
    }

    public interface OnActionListener {
        void onAction();
    }
}
