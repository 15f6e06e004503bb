/*
 * Converts dp to whole pixels using the screen density.
 */
package com.rentavio.meowword.other;

import android.content.Context;

/**
 *    desc   : 尺寸换算
 */
public final class DensityUtil {

    private DensityUtil() {}

    /**
     * dp 转 px，四舍五入到整数像素
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dpValue * density + 0.5f);
    }
}
