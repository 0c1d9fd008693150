/*
 * Shows a bottom-anchored dialog offering four play-speed choices, each a TextView whose selected
 * state marks the active one. The constructor inflates the layout, attaches this dialog as click
 * handler and highlights the option whose index, 0 through 3, matches playSpeed. A click clears
 * all four highlights, passes the index of the tapped view to the listener and then selects that
 * view. setListener must come before the first click, since onClick calls the listener without a
 * null check.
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

public class PlayerSpeedDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private PlayerSpeedSettingDialogListener listener;
    private TextView tvPlaySpeed05;
    private TextView tvPlaySpeed10;
    private TextView tvPlaySpeed15;
    private TextView tvPlaySpeed20;
    /**
     * Index of the active option, read only while the dialog is built; clicks report the new index
     * without storing it.
     */
    private int playSpeed;

    public PlayerSpeedDialog(@NonNull Context context, int playSpeed) {
        super(context, R.style.mBottomDialog);
        this.context = context;
        this.playSpeed = playSpeed;
        init();
    }

    private void clearPlaySpeedSelected() {
        tvPlaySpeed05.setSelected(false);
        tvPlaySpeed10.setSelected(false);
        tvPlaySpeed15.setSelected(false);
        tvPlaySpeed20.setSelected(false);
    }

    /**
     * If getWindow returns null, the animation, gravity and full-width layout are skipped and only
     * the content and click handlers are set up.
     */
    private void init() {
        setContentView(R.layout.dialog_player_speed);
        Window window = this.getWindow();
        // Stays null when there is no window, which also guards the later setAttributes call.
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
        tvPlaySpeed05 = findViewById(R.id.tvPlaySpeed05);
        tvPlaySpeed10 = findViewById(R.id.tvPlaySpeed10);
        tvPlaySpeed15 = findViewById(R.id.tvPlaySpeed15);
        tvPlaySpeed20 = findViewById(R.id.tvPlaySpeed20);
        tvPlaySpeed05.setOnClickListener(this);
        tvPlaySpeed10.setOnClickListener(this);
        tvPlaySpeed15.setOnClickListener(this);
        tvPlaySpeed20.setOnClickListener(this);
        setContent();
    }


    /**
     * Indices map in declaration order, 0 to tvPlaySpeed05 through 3 to tvPlaySpeed20; any other
     * value leaves every option unselected.
     */
    private void setContent() {
        switch (playSpeed) {
            case 0:
                tvPlaySpeed05.setSelected(true);
                break;
            case 1:
                tvPlaySpeed10.setSelected(true);
                break;
            case 2:
                tvPlaySpeed15.setSelected(true);
                break;
            case 3:
                tvPlaySpeed20.setSelected(true);
                break;
        }
    }

    /**
     * Tapping tvPlaySpeed15, for example, clears the highlights, reports 2, then selects
     * tvPlaySpeed15.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvPlaySpeed05) {
            clearPlaySpeedSelected();
            listener.onPlaySpeed(0);
        } else if (id == R.id.tvPlaySpeed10) {
            clearPlaySpeedSelected();
            listener.onPlaySpeed(1);
        } else if (id == R.id.tvPlaySpeed15) {
            clearPlaySpeedSelected();
            listener.onPlaySpeed(2);
        } else if (id == R.id.tvPlaySpeed20) {
            clearPlaySpeedSelected();
            listener.onPlaySpeed(3);
        }
        // Runs after the listener returns, so while the listener runs no option is shown as
        // selected.
        view.setSelected(true);
    }

    /**
     * Wraps setCancelable and returns this so it can be chained with setListener.
     */
    public PlayerSpeedDialog setCancelables(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public PlayerSpeedDialog setListener(PlayerSpeedSettingDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives the index 0 through 3 of the option the user tapped.
     */
    public interface PlayerSpeedSettingDialogListener {
        void onPlaySpeed(int playSpeed);
    }
}
