/*
 * Customizes the toast library's black style with a rounded background in a fixed translucent
 * color, text size and paddings taken from dimension resources, and no elevation.
 */
package com.rentavio.meowword.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.hjq.toast.style.BlackToastStyle;
import com.rentavio.meowword.R;

public final class ToastStyle extends BlackToastStyle {

    @Override
    protected Drawable getBackgroundDrawable(Context context) {
        // getDimension already returns pixels; that value is truncated and then converted again as
        // dp, so the radius is scaled by density twice, for example 10 px at density 3 gives 30.
        GradientDrawable drawable = new GradientDrawable();
        // 设置背景颜色
        drawable.setColor(0xCC93512E);
        // 设置圆角大小
        drawable.setCornerRadius(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (int) context.getResources().getDimension(R.dimen.button_circle_size), context.getResources().getDisplayMetrics()
                )
        );
        return drawable;
    }

    @Override
    protected float getTextSize(Context context) {
        // Returned in pixels as resolved from the resource.
        return context.getResources().getDimension(R.dimen.sp_12);
    }

    @Override
    protected int getHorizontalPadding(Context context) {
        // getDimension yields a float in pixels, and the cast truncates it, so 37.5 becomes 37.
        return (int) context.getResources().getDimension(R.dimen.sp_25);
    }

    @Override
    protected int getVerticalPadding(Context context) {
        return (int) context.getResources().getDimension(R.dimen.sp_6);
    }

    @Override
    protected float getTranslationZ(Context context) {
        // 不设置 Z 轴阴影
        return 0;
    }


}
