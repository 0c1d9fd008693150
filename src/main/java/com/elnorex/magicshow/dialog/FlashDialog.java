/*
 * Reuses the four-option layout for three flash choices, hiding the fourth, and maps each tapped
 * option to one FlashListener method.
 */
package com.elnorex.magicshow.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnorex.magicshow.R;

/**
 * Offers torch, auto and off flash.
 */
public class FlashDialog extends PopupDialog {

    private FlashListener flashListener;

    public FlashDialog(Context context) {
        super(context, R.layout.dialog_cam_options);
        bind(R.id.tvOption1, "常亮", 0);
        bind(R.id.tvOption2, "自动", 1);
        bind(R.id.tvOption3, "关闭", 2);
        // The layout has four option views and only three are used here.
        findViewById(R.id.tvOption4).setVisibility(View.GONE);
    }

    /**
     * Ties an option view to an index: 0 calls onTorch, 1 calls onAuto, and any other value calls
     * onClose. Every tap dismisses the dialog, even when no listener is set, so a tap with no
     * listener just closes it.
     */
    private void bind(int id, String text, int which) {
        TextView option = findViewById(id);
        option.setText(text);
        option.setOnClickListener(v -> {
            dismiss();
            if (flashListener == null) {
                return;
            }
            if (which == 0) {
                flashListener.onTorch();
            } else if (which == 1) {
                flashListener.onAuto();
            } else {
                flashListener.onClose();
            }
        });
    }

    public void setFlashListener(FlashListener flashListener) {
        this.flashListener = flashListener;
    }

    public interface FlashListener {
        void onTorch();

        void onAuto();

        void onClose();
    }
}
