package com.elnorex.magicshow.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnorex.magicshow.R;

/**
 * A title, a message and an OK button (and a cancel button when asked for).
 */
abstract class MessageDialog extends PopupDialog {

    MessageDialog(Context context, String title, String message, boolean cancelable) {
        super(context, R.layout.dialog_cam_message);
        ((TextView) findViewById(R.id.tvMessageTitle)).setText(title);
        setMessage(message);
        View cancel = findViewById(R.id.tvMessageCancel);
        cancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> dismiss());
        findViewById(R.id.tvMessageOk).setOnClickListener(v -> onOk());
    }

    void setMessage(String message) {
        ((TextView) findViewById(R.id.tvMessage)).setText(message);
    }

    abstract void onOk();
}
