package com.tellalia.LearnSanskrit.utils;

import android.content.Context;

/**
 * Keeps the selections that one screen hands to the next in the app's shared preferences.
 */
public class PreferenceConnector {
    private static final String PREF_NAME = "LearnSanskrit";

    public static void writeString(Context context, String key, String value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
