// Stand-in for the wheel-view library's WheelView: shows its adapter's items as a vertical wheel
// around the current one, and lets the user drag it to another item. Only a user's move (selectItem,
// which the touch handling ends in) tells the listener; setCurrentItem does not.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int CENTER_COLOR = 0xFF2A2A2A;
    private static final int OUTER_COLOR = 0xFFA8A8A8;
    private static final int DIVIDER_COLOR = 0xFFD5D5D5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private int mCurrentItem;
    private int mVisibleCount = 5;
    private String mLabel;
    private boolean mCenterLabel = true;
    private float mDownY;
    /** How far the user's finger has dragged the items, in pixels. */
    private float mOffset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18f);
    }

    public void setItemsVisibleCount(int count) {
        mVisibleCount = count;
        requestLayout();
    }

    public void setLabel(String label) {
        mLabel = label;
        requestLayout();
        invalidate();
    }

    /** True: the label follows only the centre item; false: every item. */
    public void isCenterLabel(boolean centerLabel) {
        mCenterLabel = centerLabel;
        invalidate();
    }

    /** The size in dp. */
    public void setTextSize(float size) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        requestLayout();
        invalidate();
    }

    /** Shows the item at index (none for an index outside the items) without telling the listener. */
    public void setCurrentItem(int index) {
        mCurrentItem = index;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** Moves the wheel to index, kept within the items, as the user's drag does when it settles, and tells the listener. */
    public void selectItem(int index) {
        mCurrentItem = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
        invalidate();
        if (mListener != null) {
            mListener.onItemSelected(mCurrentItem);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAdapter == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset = event.getY() - mDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release moves the wheel by the drag rounded to whole items, with no fling
                // momentum. The library's WheelView keeps scrolling after a fling before it
                // settles and tells the listener.
                int moved = Math.round(mOffset / itemHeight());
                mOffset = 0;
                if (moved != 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    selectItem(mCurrentItem - moved);
                } else {
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 1.8f;
    }

    private String text(int index, boolean center) {
        String text = String.valueOf(mAdapter.getItem(index));
        return mLabel != null && (center || !mCenterLabel) ? text + mLabel : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; mAdapter != null && i < mAdapter.getItemsCount(); i++) {
            width = Math.max(width, mPaint.measureText(text(i, true)));
        }
        int w = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(itemHeight() * mVisibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        mPaint.setColor(DIVIDER_COLOR);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, mPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, mPaint);
        if (mAdapter == null) {
            return;
        }
        float baseline = -(mPaint.ascent() + mPaint.descent()) / 2;
        for (int i = 0; i < mAdapter.getItemsCount(); i++) {
            float y = centerY + (i - mCurrentItem) * h + mOffset;
            if (Math.abs(y - centerY) > centerY + h) {
                continue;
            }
            boolean center = Math.abs(y - centerY) < h / 2;
            mPaint.setColor(center ? CENTER_COLOR : OUTER_COLOR);
            canvas.drawText(text(i, center), centerX, y + baseline, mPaint);
        }
    }
}
