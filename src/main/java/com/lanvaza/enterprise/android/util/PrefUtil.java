/*
 * Every instance opens the same private preferences file, so instances returned by make share
 * stored values. Each put calls commit, which writes synchronously before returning, so the next
 * read from any instance sees the value. Objects are stored as JSON strings and come back from
 * getObject as new instances, which the caller must cast. clear wipes every key at once.
 */
package com.lanvaza.enterprise.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Wraps the app's SharedPreferences; objects are stored as Gson JSON.
 */
public class PrefUtil {

    private static final String PREF_NAME = "enterprise_pref";

    private SharedPreferences pref;
    private Gson gson = new Gson();

    private PrefUtil(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static PrefUtil make(Context context) {
        return new PrefUtil(context);
    }

    public String getString(String key) {
        return pref.getString(key, null);
    }

    public void putString(String key, String value) {
        // commit blocks until the value is written, so nothing is lost if the process ends right
        // after.
        pref.edit().putString(key, value).commit();
    }

    /**
     * An absent key reads as true, so a first run counts as the first time.
     */
    public boolean getBoolean(String key) {
        return pref.getBoolean(key, true);
    }

    public void putBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return pref.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        pref.edit().putInt(key, value).commit();
    }

    public void putObject(String key, Object obj) {
        putString(key, gson.toJson(obj));
    }

    /**
     * Null when nothing is stored under key.
     */
    public Object getObject(String key, Class<?> clazz) {
        String json = getString(key);
        // Example: {"name":"Ann"} stored under a key and read with User.class gives a new User
        // named Ann.
        return json == null ? null : gson.fromJson(json, clazz);
    }

    public void clear() {
        // Removes every key, so afterwards getBoolean reads true again for any flag.
        pref.edit().clear().commit();
    }
}
