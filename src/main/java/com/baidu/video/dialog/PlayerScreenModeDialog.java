/*
 * Shows a bottom-anchored dialog offering three screen-size choices, each a TextView whose
 * selected state marks the active one. The constructor inflates the layout, attaches this dialog
 * as click handler and highlights the option matching screenSize. A click clears all three
 * highlights, reports 0, 1 or 2 to the listener, then selects the clicked view. setListener has to
 * be called before the first click, because onClick calls the listener without a null check.
 */
package com.baidu.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.mylibrary.R;

public class PlayerScreenModeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private PlayerSettingDialogListener listener;
    private TextView tvScreen1;
    private TextView tvScreen2;
    private TextView tvScreen3;
    /**
     * Read only while the dialog is being built; clicks do not update it.
     */
    private int screenSize;

    public PlayerScreenModeDialog(@NonNull Context context, int screenSize) {
        super(context, R.style.mBottomDialog);
        this.context = context;
        this.screenSize = screenSize;
        init();
    }

    private void clearScreenSizeSelected() {
        tvScreen1.setSelected(false);
        tvScreen2.setSelected(false);
        tvScreen3.setSelected(false);
    }

    /**
     * If getWindow returns null, the animation, gravity and full-width layout are skipped and only
     * the content and click handlers are set up.
     */
    private void init() {
        setContentView(R.layout.dialog_player_screen_mode);
        Window window = this.getWindow();
        WindowManager.LayoutParams attr = null;
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialogAnimationStyle);
            window.setGravity(Gravity.BOTTOM);
            attr = window.getAttributes();
        }
        if (attr != null) {
            //宽度铺满屏幕
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attr);
        }
        tvScreen1 = findViewById(R.id.tvScreen1);
        tvScreen2 = findViewById(R.id.tvScreen2);
        tvScreen3 = findViewById(R.id.tvScreen3);
        tvScreen1.setOnClickListener(this);
        tvScreen2.setOnClickListener(this);
        tvScreen3.setOnClickListener(this);
        setContent();
    }


    /**
     * A screenSize outside 0–2 matches no case and leaves every option unselected.
     */
    private void setContent() {
        switch (screenSize) {
            case 0:
                tvScreen1.setSelected(true);
                break;
            case 1:
                tvScreen2.setSelected(true);
                break;
            case 2:
                tvScreen3.setSelected(true);
                break;
        }
    }

    /**
     * Tapping tvScreen2, for example, clears the highlights, reports 1, then selects tvScreen2.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvScreen1) {
            clearScreenSizeSelected();
            listener.onScreenSize(0);
        } else if (id == R.id.tvScreen2) {
            clearScreenSizeSelected();
            listener.onScreenSize(1);
        } else if (id == R.id.tvScreen3) {
            clearScreenSizeSelected();
            listener.onScreenSize(2);
        }
        // Runs after the listener returns, so while the listener runs no option is shown as
        // selected.
        view.setSelected(true);
    }

    /**
     * Wraps setCancelable and returns this so it can be chained with setListener.
     */
    public PlayerScreenModeDialog setCancelables(boolean cancelable) {
        setCancelable(cancelable);
        return this;

    }

    public PlayerScreenModeDialog setListener(PlayerSettingDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PlayerSettingDialogListener {
        void onScreenSize(int screenSize);
    }
}
