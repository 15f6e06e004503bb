package com.rentavio.meowword.other;

import android.os.SystemClock;

/**
 *    desc   : 双击判断
 */
public final class DoubleClickHelper {

    /** 两次点击的最大间隔 */
    private static final long TIME_WINDOW = 1500;

    /**
     * One timestamp shared by every caller. It starts a full window in the past, so the very first
     * call never counts as a double click.
     */
    private static long sLastClickTime = -TIME_WINDOW;

    private DoubleClickHelper() {}

    /**
     * 是否在短时间内进行了双击。Every call records its own time, so the next call is measured
     * from this one.
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = now - sLastClickTime < TIME_WINDOW;
        sLastClickTime = now;
        return doubleClick;
    }
}
