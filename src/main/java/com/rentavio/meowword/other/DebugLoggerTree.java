/*
 * Timber debug tree that tags each log with the calling file and line, in the form
 * "(File.java:42)". Below Android 8.0 the tag is cut to 23 characters.
 */
package com.rentavio.meowword.other;

import android.os.Build;

import timber.log.Timber;

/**
 *    desc   : 控制台日志信息树
 */
public final class DebugLoggerTree extends Timber.DebugTree {

    /** TAG 最大的長度 */
    private static final int MAX_TAG_LENGTH = 23;

    @Override
    protected String createStackElementTag(StackTraceElement element) {
        // 添加行号到日志中去
        String tag = "(" + element.getFileName() + ":" + element.getLineNumber() + ")";

        // 如果需要支持 Android 8.0 以下版本，则需要判断 TAG 的长度不能大于 23 个字符
        if (tag.length() > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            tag = tag.substring(0, MAX_TAG_LENGTH);
        }
        return tag;
    }
}
