/*
 * Fragment showing copy_fragment, whose title can come from an optional string argument.
 * newInstance(String) stores the string under ARG_PARAM1, and initWidget reads it back. The
 * layout's title is overwritten only when that string is non-empty, so the no-argument factory or
 * an empty string keeps the layout's own text.
 */
package com.rentavio.meowword.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.app.AppFragment;

/**
 * desc   : 抄写区fragment
 */
public final class CopyFragment extends AppFragment<AppActivity> {

    private TextView tvTitle;

    private static final String ARG_PARAM1 = "param1";

    private String mTitleStr;

    /**
     * The system recreates the fragment through this public no-argument constructor, so any state
     * has to travel in the arguments bundle.
     */
    public CopyFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment CopyFragment.
     */
    public static CopyFragment newInstance() {
        CopyFragment fragment = new CopyFragment();
        return fragment;
    }
    public static CopyFragment newInstance(String param1) {
        CopyFragment fragment = new CopyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initWidget() {
        if (getArguments() != null) {
            mTitleStr = getArguments().getString(ARG_PARAM1);
        }
        tvTitle = findViewById(R.id.tv_title);
        // Both a missing and an empty argument leave the layout's default title in place.
        if(!TextUtils.isEmpty(mTitleStr)){
            tvTitle.setText(mTitleStr);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.copy_fragment;
    }
}
