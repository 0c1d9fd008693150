/*
 * Static wrapper over one private preferences file shared app-wide; init must run before put or
 * get, since both use the static field it sets and throw a NullPointerException otherwise.
 */
package com.norvedex.net.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide SharedPreferences; the type of the default value picks the stored type.
 */
public class SharePreferenceUtils {
    private static final String FILE_NAME = "share_data";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // The application context is used so the stored reference does not hold on to an Activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, including Float or Double, is stored as its toString text; a null
            // value throws NullPointerException here.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        // A String or null default reads a string; a default of any other type, such as a Float,
        // makes this cast throw.
        return preferences.getString(key, (String) defaultValue);
    }
}
