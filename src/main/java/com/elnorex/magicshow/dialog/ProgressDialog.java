package com.elnorex.magicshow.dialog;

import android.content.Context;

import com.elnorex.magicshow.R;

/**
 * Shown while a photo is being saved.
 */
public class ProgressDialog extends PopupDialog {

    public ProgressDialog(Context context) {
        super(context, R.layout.dialog_cam_progress);
        setCancelable(false);
    }
}
