/*
 * Dialog whose texts and listeners are held in fields and copied into the views of dialog_common
 * only in onCreate, so the text setters must be called before the dialog is first shown; later
 * calls do not change what is visible. Confirm and cancel both dismiss first and then call the
 * matching ConfirmListener method, while a click on the agreement line calls PolicyClickListener
 * without dismissing. The agreement line's visibility is fixed by the constructor flag.
 */
package com.norvedex.panorama.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yuanfangtu.ditu.R;

/**
 * Prompt with a title, a message, an optional agreement link (shown when built with
 * showAgreement), and confirm / cancel buttons reported through ConfirmListener.
 */
public class CommonDialog extends Dialog {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public interface PolicyClickListener {
        void onPolicyClick();
    }

    private final boolean showAgreement;
    private String title;
    private String message;
    private String agreementTitle;
    /**
     * Default labels, used when setConfirmButtonText or setCancelButtonText is not called.
     */
    private String confirmText = "确定";
    private String cancelText = "取消";
    private ConfirmListener confirmListener;
    private PolicyClickListener policyClickListener;

    public CommonDialog(Context context) {
        // The one-argument form hides the agreement line.
        this(context, false);
    }

    public CommonDialog(Context context, boolean showAgreement) {
        super(context);
        this.showAgreement = showAgreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        TextView tvTitle = findViewById(R.id.tvDialogTitle);
        tvTitle.setText(title);
        // An empty or null title hides the title row rather than leaving a blank gap.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tvDialogMessage)).setText(message);
        TextView tvAgreement = findViewById(R.id.tvDialogAgreement);
        tvAgreement.setText(agreementTitle);
        // Shown only by the constructor flag; an empty agreementTitle does not hide it.
        tvAgreement.setVisibility(showAgreement ? View.VISIBLE : View.GONE);
        tvAgreement.setOnClickListener(v -> {
            // Listeners are read at click time, so one set after onCreate still takes effect,
            // unlike the texts.
            if (policyClickListener != null) {
                policyClickListener.onPolicyClick();
            }
        });
        TextView btnConfirm = findViewById(R.id.btnDialogConfirm);
        btnConfirm.setText(confirmText);
        btnConfirm.setOnClickListener(v -> {
            // Dismissed before the callback, so the dialog is already closing when the listener
            // runs.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        TextView btnCancel = findViewById(R.id.btnDialogCancel);
        btnCancel.setText(cancelText);
        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onCancel();
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAgreementTitle(String agreementTitle) {
        this.agreementTitle = agreementTitle;
    }

    public void setConfirmButtonText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelButtonText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setPolicyClickListener(PolicyClickListener policyClickListener) {
        this.policyClickListener = policyClickListener;
    }
}
