/*
 * Shows a rating of up to three stars from widget_star_progress. initView, run from initData,
 * binds the three images. setProgress then gives the first n stars the checked image and the rest
 * the unchecked one, and setIntentType hides the whole row for certain phase types.
 */
package com.rentavio.meowword.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rentavio.meowword.R;
import com.rentavio.meowword.other.MeowConstants;

public class StarProgress extends BaseLayout {

    private ImageView ivStar01;
    private ImageView ivStar02;
    private ImageView ivStar03;


    public StarProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.widget_star_progress;
    }

    @Override
    protected void initData(TypedArray array) {
        initView();
    }

    @Override
    protected int[] attrId() {
        return null;
    }

    public void setIntentType(int type){
        // Six phase types, including the 错词本 variants, hide the row. Nothing here makes it visible
        // again, so reusing the view with another type keeps it hidden.
        if(type == MeowConstants.Phase_看英选义 || type == MeowConstants.Phase_听音辩义 || type == MeowConstants.Phase_看义选英
                || type == MeowConstants.Phase_错词本_看英选义 || type == MeowConstants.Phase_错词本_听音辩义 || type == MeowConstants.Phase_错词本_看义选英){
            setVisibility(GONE);
        }

    }

    /**
     * For 2, stars one and two are checked and star three is unchecked. Values outside 0 to 3
     * match no case and keep the previous images.
     */
    public void setProgress(int progress){
        switch (progress){
            case 0:
                ivStar01.setBackgroundResource(R.mipmap.work_book_star_discheck);
                ivStar02.setBackgroundResource(R.mipmap.work_book_star_discheck);
                ivStar03.setBackgroundResource(R.mipmap.work_book_star_discheck);
                break;
            case 1:
                ivStar01.setBackgroundResource(R.mipmap.word_book_star_check);
                ivStar02.setBackgroundResource(R.mipmap.work_book_star_discheck);
                ivStar03.setBackgroundResource(R.mipmap.work_book_star_discheck);
                break;
            case 2:
                // Loads the same checked image through getDrawable instead of by resource id; the
                // shown result matches the checked stars in cases 1 and 3.
                ivStar01.setBackground(getResources().getDrawable(R.mipmap.word_book_star_check,null));
                ivStar02.setBackground(getResources().getDrawable(R.mipmap.word_book_star_check,null));
                ivStar03.setBackgroundResource(R.mipmap.work_book_star_discheck);

                break;
            case 3:
                ivStar01.setBackgroundResource(R.mipmap.word_book_star_check);
                ivStar02.setBackgroundResource(R.mipmap.word_book_star_check);
                ivStar03.setBackgroundResource(R.mipmap.word_book_star_check);
                break;

        }
    }

    private void initView() {
        ivStar01 = findViewById(R.id.iv_star_01);
        ivStar02 = findViewById(R.id.iv_star_02);
        ivStar03 = findViewById(R.id.iv_star_03);
    }
}
