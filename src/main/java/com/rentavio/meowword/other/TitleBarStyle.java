package com.rentavio.meowword.other;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.hjq.bar.ITitleBarStyle;
import com.rentavio.meowword.R;

/**
 *    desc   : 标题栏全局样式。Set before any context exists, so every value is read from the
 *             context of the title bar being drawn.
 */
public final class TitleBarStyle implements ITitleBarStyle {

    @Override
    public int getTitleColor(Context context) {
        return ContextCompat.getColor(context, R.color.title_bar_style_title_color);
    }

    @Override
    public Drawable getBackground(Context context) {
        return new ColorDrawable(ContextCompat.getColor(context, R.color.title_bar_style_background));
    }
}
