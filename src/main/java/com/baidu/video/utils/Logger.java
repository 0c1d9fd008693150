/*
 * Wraps android.util.Log so that every message is dropped until setLog(true) is called. Overloads
 * without a tag use the shared "mediaplayer" tag.
 */
package com.baidu.video.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "mediaplayer";

    /**
     * Process-wide switch read by every method. It is off by default, so nothing is logged unless
     * it is turned on.
     */
    private static boolean DEBUG = false;

    public static void setLog(boolean log) {
        DEBUG = log;
    }

    public static void debug(String infomation) {
        if (DEBUG) {
            Log.d(TAG, infomation);
        }
    }

    public static void error(String infomation) {
        if (DEBUG) {
            Log.e(TAG, infomation);
        }
    }

    public static void info(String infomation) {
        if (DEBUG) {
            Log.i(TAG, infomation);
        }
    }

    public static void debug(String tag, String infomation) {
        if (DEBUG) {
            Log.d(tag, infomation);
        }
    }

    public static void error(String tag, String infomation) {
        if (DEBUG) {
            Log.e(tag, infomation);
        }
    }

    public static void error(String tag, String infomation, Throwable e) {
        if (DEBUG) {
            Log.e(tag, infomation, e);
        }
    }

    public static void error(String infomation, Throwable e) {
        if (DEBUG) {
            Log.e(TAG, infomation, e);
        }
    }

    /**
     * Logs only the throwable under the shared tag, with a fixed message prefix.
     */
    public static void error(Throwable e) {
        if (DEBUG) {
            Log.e(TAG, "ad_error:", e);
        }
    }
}
