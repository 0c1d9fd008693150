package com.baidu.video.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One shared toast is reused, so new text replaces the message already showing instead of queuing
 * behind it. It is made with the application context, so it keeps no screen alive.
 */
public class ToastUtil {
    private static Toast mToast;

    private ToastUtil() {
    }

    public static void show(Context context, String content) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public static void showLong(Context context, String content) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_LONG);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }

    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            // Dropping the instance makes the next call create a new toast.
            mToast = null;
        }
    }
}
