package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Stand-in for MMKV (whose native library does not load on a desktop JVM): only the members this
 * app calls. A process-wide key-value store kept in SharedPreferences, so values persist as on a
 * phone.
 */
public class MMKV {

    private static Context sContext;
    private static MMKV sDefault;

    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /** Must come before defaultMMKV(); returns the storage folder. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return new File(context.getFilesDir().getParentFile(), "shared_prefs").getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (sContext == null) {
            throw new IllegalStateException("MMKV.initialize() has not been called");
        }
        if (sDefault == null) {
            sDefault = new MMKV(sContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return sDefault;
    }

    public boolean encode(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
        return true;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public long decodeLong(String key) {
        return mPreferences.getLong(key, 0);
    }

    public String decodeString(String key) {
        return mPreferences.getString(key, null);
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
