package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the widget library's countdown text: start() disables the view and counts down
 * 60 seconds in its text, then puts the old text back and enables it again.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECOND = 60;

    private int mSecond;
    private CharSequence mOriginalText;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        removeCallbacks(this);
        mOriginalText = getText();
        mSecond = TOTAL_SECOND;
        setEnabled(false);
        run();
    }

    @Override
    public void run() {
        if (mSecond == 0) {
            setText(mOriginalText);
            setEnabled(true);
            return;
        }
        setText(mSecond + " s");
        mSecond--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
