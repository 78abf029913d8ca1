/*
 * Static wrappers over Android SharedPreferences in which each call names its file, opens it in
 * private mode, then reads one key with a caller-given default or writes or removes one key.
 * Writes go through apply(), so the in-memory value changes at once and reaches disk in the
 * background; a read right after a put sees the new value. Nothing is cached here: each call asks
 * the Context for the file again.
 */
package com.pritalia.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value access to a named preference file of the application.
 */
public class BaseSharedPreferencesHelper {

    private static SharedPreferences getPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Boolean arguments are unboxed, so a null default or value throws NullPointerException.
     */
    public static Boolean getBoolean(Context context, String fileName, String key, Boolean defaultValue) {
        return getPreferences(context, fileName).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String fileName, String key, Boolean value) {
        getPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String fileName, String key, int defaultValue) {
        return getPreferences(context, fileName).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        getPreferences(context, fileName).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String fileName, String key, String defaultValue) {
        return getPreferences(context, fileName).getString(key, defaultValue);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        getPreferences(context, fileName).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String fileName, String key) {
        getPreferences(context, fileName).edit().remove(key).apply();
    }
}
