/*
 * Hands out one SharedPreferences wrapper per file name, caching it in a static map and opening
 * the file in private mode on the Application captured by init. init must run before the first
 * getInstance call, because the constructor reads the static application field. Blank names fall
 * back to one shared file, and each put writes a single key, using apply unless the commit flag
 * asks for a synchronous commit.
 */
package com.cyvilor.cmlive.common.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

/**
 * SharedPreferences utils, use like this:
 * <pre>
 *  `SpUtils.getInstance("user").putInt2("id", 10);`
 *  Or: `SpUtils.getDefault().putString2("token", "my token");`
 * </pre>
 * You should call `SpUtils.init(this)`
 * before other codes.
 */
@SuppressLint("ApplySharedPref")
public final class SpUtils {

    /**
     * Null until init runs; creating an instance before then fails when the constructor
     * dereferences it.
     */
    private static Application application;
    /**
     * Keyed by file name; entries are added on first request and never removed, so repeated calls
     * return the same wrapper.
     */
    private static SimpleArrayMap<String, SpUtils> instances =
            new SimpleArrayMap<>();

    private SharedPreferences prefs;

    private SpUtils(String name) {
        this.prefs = application.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        application = (Application) context.getApplicationContext();
    }

    /**
     * Null, empty and all-whitespace names all become "spUtils", so getInstance("  ") and
     * getDefault() return the same object.
     */
    public static SpUtils getInstance(String sp) {
        if (isBlank(sp)) sp = "spUtils";
        SpUtils ins = instances.get(sp);
        if (ins == null) {
            ins = new SpUtils(sp);
            instances.put(sp, ins);
        }
        return ins;
    }

    /**
     * Whitespace follows Character.isWhitespace, so a string such as a tab plus a space counts as
     * blank.
     */
    private static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static SpUtils getDefault() {
        return getInstance("");
    }

    /**
     * A missing key yields the empty string rather than null.
     */
    public String getString(@NonNull String key) {
        return getString(key, "");
    }

    public void putString(@NonNull String key, @NonNull String value) {
        putString2(key, value);
    }

    public void putString2(@NonNull String key, @NonNull String value) {
        putString3(key, value, false);
    }

    /**
     * commit writes synchronously and its boolean result is dropped; apply returns at once and
     * writes in the background.
     */
    public void putString3(
            @NonNull String key,
            @NonNull String value,
            boolean commit
    ) {
        if (commit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public String getString(@NonNull String key, @NonNull String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(@NonNull String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt2(@NonNull String key, int value) {
        putInt3(key, value, false);
    }

    public void putInt3(@NonNull String key,
                        int value,
                        boolean commit) {
        if (commit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public boolean getBoolean(@NonNull String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean2(@NonNull String key, boolean value) {
        putBoolean3(key, value, false);
    }

    public void putBoolean3(@NonNull String key,
                            boolean value,
                            boolean commit) {
        if (commit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

}
