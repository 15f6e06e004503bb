/*
 * Inflates layout_develop_enter as a clickable entry that opens DevelopJavaActivity with an empty
 * string argument.
 */
package com.rentavio.meowword.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.rentavio.meowword.R;
import com.rentavio.meowword.ui.activity.develop.DevelopJavaActivity;

public class DevelopEnterLayout extends BaseLayout {

    public DevelopEnterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_develop_enter;
    }

    @Override
    protected void initData(TypedArray array) {
        // Starts hidden, so it only appears once other code makes it visible.
        setVisibility(GONE);
        setOnClickListener(v -> DevelopJavaActivity.startActivity(this.getContext(),""));
    }

    @Override
    protected int[] attrId() {
        return null;
    }
}
