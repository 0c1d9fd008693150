/*
 * Creates a title-less dialog from a layout. showPopup places it under the anchor when one is set
 * and then shows it; without an anchor it shows at the default position.
 */
package com.elnorex.magicshow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog with its own layout and no title that can show right below an anchor view.
 */
public class PopupDialog extends Dialog {

    private View anchor;

    public PopupDialog(Context context, int layoutId) {
        super(context);
        // Must come before setContentView, because Android throws when a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    /**
     * The position is read at show time from the anchor's screen location. With the anchor at (40,
     * 300) and 96 px tall, the window's top-left goes to (40, 396). TOP|START gravity makes x and
     * y offsets from the screen's top-left rather than from its center.
     */
    public void showPopup() {
        Window window = getWindow();
        if (anchor != null && window != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = location[0];
            params.y = location[1] + anchor.getHeight();
            window.setAttributes(params);
        }
        show();
    }
}
