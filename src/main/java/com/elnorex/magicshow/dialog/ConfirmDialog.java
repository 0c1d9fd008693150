/*
 * Payment success message; its OK button closes it and notifies the listener.
 */
package com.elnorex.magicshow.dialog;

import android.content.Context;

/**
 * Confirms that a payment went through.
 */
public class ConfirmDialog extends MessageDialog {

    private ConfirmListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context, "支付成功", "会员已开通，感谢您的支持！");
        // The back key and taps outside do not close it, so only OK does.
        setCancelable(false);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    void onOk() {
        // The dialog is dismissed before the listener runs.
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
