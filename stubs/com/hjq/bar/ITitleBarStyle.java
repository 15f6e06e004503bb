package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Stand-in for the title bar library's style: the look every TitleBar takes. Each getter has a
 * default, so an app style overrides only what it changes.
 */
public interface ITitleBarStyle {

    /** The theme's up arrow by default. */
    default Drawable getBackIcon(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        Drawable drawable = array.getDrawable(0);
        array.recycle();
        return drawable;
    }

    default int getTitleColor(Context context) {
        return Color.BLACK;
    }

    default float getTitleSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, context.getResources().getDisplayMetrics());
    }

    default Drawable getBackground(Context context) {
        return null;
    }
}
