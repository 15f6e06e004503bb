/*
 * Builds only a back button and a centred title taken from android:title; the library's TitleBar
 * also has a right-hand view and reads many more layout attributes, none of which this stub
 * creates or reads.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the title bar library's view: a back button at the start and a centred title
 * (android:title), drawn in the style set with setDefaultStyle(). A click on the back button goes
 * to the OnTitleBarListener.
 */
public class TitleBar extends FrameLayout {

    private static ITitleBarStyle sDefaultStyle = new ITitleBarStyle() {};

    private final ImageView mLeftView;
    private final TextView mTitleView;
    private OnTitleBarListener mListener;

    public static void setDefaultStyle(ITitleBarStyle style) {
        sDefaultStyle = style;
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

        mLeftView = new ImageView(context);
        mLeftView.setImageDrawable(sDefaultStyle.getBackIcon(context));
        mLeftView.setScaleType(ImageView.ScaleType.CENTER);
        mLeftView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onLeftClick(view);
            }
        });
        addView(mLeftView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(sDefaultStyle.getTitleColor(context));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sDefaultStyle.getTitleSize(context));
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleParams.leftMargin = height;
        titleParams.rightMargin = height;
        addView(mTitleView, titleParams);

        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        mTitleView.setText(array.getText(0));
        array.recycle();

        if (getBackground() == null) {
            setBackground(sDefaultStyle.getBackground(context));
        }
        setMinimumHeight(height);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }
}
