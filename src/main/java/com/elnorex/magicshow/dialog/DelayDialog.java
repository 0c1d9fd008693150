/*
 * Four option rows, each bound to a delay in milliseconds that goes to the listener when tapped.
 */
package com.elnorex.magicshow.dialog;

import android.content.Context;
import android.widget.TextView;

import com.elnorex.magicshow.R;

/**
 * Offers a shooting delay: off, 3, 5 or 10 seconds.
 */
public class DelayDialog extends PopupDialog {

    private DelayListener delayListener;

    public DelayDialog(Context context) {
        super(context, R.layout.dialog_cam_options);
        // 0 stands for no delay.
        bind(R.id.tvOption1, "关闭", 0);
        bind(R.id.tvOption2, "3秒", 3000);
        bind(R.id.tvOption3, "5秒", 5000);
        bind(R.id.tvOption4, "10秒", 10000);
    }

    private void bind(int id, String text, long millis) {
        TextView option = findViewById(id);
        option.setText(text);
        option.setOnClickListener(v -> {
            // Any option closes the dialog; with no listener set, the choice is dropped.
            dismiss();
            if (delayListener != null) {
                delayListener.onDelaySelected(millis);
            }
        });
    }

    public void setDelayListener(DelayListener delayListener) {
        this.delayListener = delayListener;
    }

    public interface DelayListener {
        void onDelaySelected(long millis);
    }
}
