/*
 * Forwards info messages to Logcat, using a default tag for the one-argument form.
 */
package com.rentavio.meowword.other;

import android.util.Log;

/**
 *    desc   : 日志打印，只在 AppConfig.isLogEnable() 时输出
 */
public final class LogCcUtils {

    private static final String TAG = "LogCcUtils";

    private LogCcUtils() {}

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (!AppConfig.isLogEnable()) {
            return;
        }
        // String.valueOf turns a null message into "null", which Log.i would reject.
        Log.i(tag, String.valueOf(msg));
    }
}
