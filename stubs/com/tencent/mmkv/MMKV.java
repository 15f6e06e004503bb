package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for MMKV (whose native library does not load on a desktop JVM): only the members this
 * app calls. A process-wide key-value store kept in the SharedPreferences of the context given to
 * initialize(), so values persist as on a phone.
 */
public class MMKV {

    private static final MMKV DEFAULT = new MMKV();

    private static volatile Context sContext;

    private MMKV() {}

    /** Must come before the first read or write. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    /** Looked up on each call, so an instance kept by a singleton follows a later initialize(). */
    private static SharedPreferences preferences() {
        return sContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    }

    public boolean encode(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        preferences().edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        preferences().edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        preferences().edit().putString(key, value).apply();
        return true;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public int decodeInt(String key) {
        return preferences().getInt(key, 0);
    }

    public long decodeLong(String key) {
        return preferences().getLong(key, 0);
    }

    public String decodeString(String key) {
        return preferences().getString(key, null);
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
