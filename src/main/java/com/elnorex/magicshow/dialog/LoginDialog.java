/*
 * Fills AccountDialog's submit step with a blocking sign-in through LoginInterface.login, which
 * caches name, password and login data on success. onSubmit makes the network call itself and
 * returns a Runnable that holds the UI work: toasts, dismissal and the listener calls.
 */
package com.elnorex.magicshow.dialog;

import android.content.Context;

import com.norvedex.net.DataResponse;
import com.norvedex.net.InterfaceManager.LoginInterface;
import com.norvedex.net.common.vo.LoginVO;

/**
 * Sign-in with name and password. After a successful sign-in the dialog closes and calls
 * PayHintListener.onLoginSuccess, then onConfirm.
 */
public class LoginDialog extends AccountDialog {

    private PayHintListener payHintListener;

    public LoginDialog(Context context) {
        super(context, "登录", "登录后可购买会员、同步会员权益");
    }

    public void setPayHintListener(PayHintListener payHintListener) {
        this.payHintListener = payHintListener;
    }

    /**
     * The login call blocks, so this must run off the main thread. The returned Runnable captures
     * the response for the later UI step. A failure keeps the dialog open and shows the message
     * from the server or from HttpUtils.
     */
    @Override
    Runnable onSubmit(String name, String password) {
        DataResponse<LoginVO> response = LoginInterface.login(name, password);
        return () -> {
            if (!response.success()) {
                toast("登录失败：" + response.getMsg());
                return;
            }
            toast("登录成功");
            dismiss();
            // With no listener, a successful sign-in still closes the dialog; only the callbacks
            // are skipped.
            if (payHintListener != null) {
                payHintListener.onLoginSuccess();
                payHintListener.onConfirm();
            }
        };
    }

    /**
     * Both calls are optional to override.
     */
    public abstract static class PayHintListener {
        public void onLoginSuccess() {
        }

        public void onConfirm() {
        }
    }
}
