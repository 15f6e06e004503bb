/*
 * Fragment for the word list in fragment_my_word. initWidget reads an optional title argument and
 * binds the refresh layout and the recycler view. initData then creates a MyWordAdapter and
 * attaches it with a vertical LinearLayoutManager. setParaphraseStatus forwards a show or hide
 * flag to that adapter. Because the adapter is created only in initData, initWidget has to run
 * first so the recycler view exists.
 */
package com.rentavio.meowword.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.app.AppFragment;
import com.rentavio.meowword.bean.MyWordBean;
import com.rentavio.meowword.ui.adapter.MyWordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public final class MyWordFragment extends AppFragment<AppActivity> {

    private SmartRefreshLayout srlMyWord;
    private static final String ARG_PARAM1 = "param1";


    private String mTitleStr;

    private RecyclerView rvMyWord;

    private MyWordAdapter mMyWordAdapter;


    /**
     * The system recreates the fragment through this public no-argument constructor, so the title
     * travels in the arguments.
     */
    public MyWordFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment MyWordFragment.
     */
    public static MyWordFragment newInstance() {
        MyWordFragment fragment = new MyWordFragment();
        return fragment;
    }

    public static MyWordFragment newInstance(String param1) {
        MyWordFragment fragment = new MyWordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * true显示释义
     *
     * @param showParaphrase
     */
    public void setParaphraseStatus(boolean showParaphrase) {
        // mMyWordAdapter is null until initData runs, so this method needs initData to have
        // completed.
        mMyWordAdapter.setLocal_eye_flag(showParaphrase);
    }


    @Override
    protected void initWidget() {
        if (getArguments() != null) {
            // The title is read into mTitleStr, and it stays null when the no-argument factory was
            // used.
            mTitleStr = getArguments().getString(ARG_PARAM1);
        }

        initView();
    }

    @Override
    protected void initData() {
        List<MyWordBean> list = new ArrayList<>();

        list.add(new MyWordBean().setItemType(1));
        list.add(new MyWordBean().setItemType(0));
        list.add(new MyWordBean().setItemType(0));
        list.add(new MyWordBean().setItemType(0));

        mMyWordAdapter = new MyWordAdapter();
        // The layout manager and the adapter are both set here, after initView has bound rvMyWord.
        rvMyWord.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMyWord.setAdapter(mMyWordAdapter);


    }

    private void initView() {
        srlMyWord = findViewById(R.id.srl_my_word);
        rvMyWord = findViewById(R.id.rv_my_word);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_word;
    }

}
