package com.example.nkotl.elderlyservicetyzfchina.base.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key-value store over one SharedPreferences file; init must run first (the Application
 * does it).
 */
public class PreferencesUtil {

    private static final String NAME = "elderly_service";
    private static SharedPreferences preferences;

    /**
     * Keeps the application context, so the store does not hold on to an activity passed in. Every
     * other method fails with a NullPointerException until this has run.
     */
    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Gives "" for a missing key.
     */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * Booleans are stored as booleans and anything else as its String.valueOf text, so a number
     * put here reads back only through getString.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // commit writes to disk before returning.
        editor.commit();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
