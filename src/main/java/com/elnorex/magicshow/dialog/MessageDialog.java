/*
 * Fills the message layout's title and text once at construction and routes the OK button to onOk,
 * which each subclass implements; the dialog never dismisses itself, so onOk decides whether it
 * closes.
 */
package com.elnorex.magicshow.dialog;

import android.content.Context;
import android.widget.TextView;

import com.elnorex.magicshow.R;

/**
 * A title, a message and an OK button.
 */
abstract class MessageDialog extends PopupDialog {

    MessageDialog(Context context, String title, String message) {
        super(context, R.layout.dialog_cam_message);
        ((TextView) findViewById(R.id.tvMessageTitle)).setText(title);
        ((TextView) findViewById(R.id.tvMessage)).setText(message);
        findViewById(R.id.tvMessageOk).setOnClickListener(v -> onOk());
    }

    abstract void onOk();
}
