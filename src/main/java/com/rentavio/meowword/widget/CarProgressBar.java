/*
 * Draws a bitmap over a horizontal progress bar so the image moves along with the progress. init
 * fixes a 0–100 range, the bar drawable, the bitmap and the padding. onMeasure stores the track
 * width between the paddings, and onDraw places the bitmap on that track, centred vertically.
 */
package com.rentavio.meowword.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.rentavio.meowword.R;

public class CarProgressBar extends ProgressBar {

    private Bitmap mBitmap;
    private Paint mPaint;
    private int mTranslate = 0;
    private int mWidth;

    public CarProgressBar(Context context) {
        this(context, null);
    }

    public CarProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){

        setHorizontalScrollBarEnabled(true);
        setMax(100);

        //初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //进度条自定义效果
        setProgressDrawable(ContextCompat.getDrawable(getContext(),R.drawable.lib_update_bg_progress));
        mBitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), R.mipmap.loading_paper)).getBitmap();
        setPadding(40, 15,40,15);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Length of the track the bitmap travels along; onDraw scales progress against it.
        mWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mBitmap == null){
            return;
        }

        float _percent = getProgress() * 1.0f / getMax();
        //画笔前进的路程
        float progress = mWidth * _percent;

        canvas.save();
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        // Subtracting half the bitmap width centres the image on the progress point: a 60 px wide
        // bitmap at 200 px gets its left edge at 170.
        float _translate = progress + mTranslate - mBitmap.getWidth()/2;
        //处理笔置于最后时转出范围
        if(_translate>mWidth - mBitmap.getWidth()/2){
            _translate = mWidth - mBitmap.getWidth()/2;
        }
        // The negative half height makes the image straddle the midline set by translate above.
        canvas.drawBitmap(mBitmap, _translate, -mBitmap.getHeight() / 2, mPaint);
        canvas.restore();

    }
}
