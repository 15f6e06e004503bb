/*
 * Runs a paged list with pull-to-refresh and load-more. initWidget binds the views and the
 * subclass adapter, and initData starts a refresh. Refresh resets mIndex to 1 and load-more
 * increments it; both call the subclass's onLoadData. The subclass then hands each page to
 * notifyDataChanged, which replaces or appends according to mIndex and closes the matching refresh
 * or load-more state.
 */
package com.rentavio.meowword.app;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rentavio.meowword.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * desc   : 带刷新、上拉加载更多业务基类
 */

public abstract class AppListFragment<A extends AppActivity,E> extends AppFragment<A> {

    public SmartRefreshLayout srlMyWord;
    /**
     * Current page number, starting at 1; while it is 1 the next notifyDataChanged replaces the
     * list instead of appending to it.
     */
    protected int mIndex=1;
    protected BaseQuickAdapter mBaseQuickAdapter;
    /**
     * Every onLoadData call receives this fixed page size of 20.
     */
    private int pageSize=20;
    private RecyclerView rvMyWord;
    private List<E> mData;




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_word_list;
    }

    @Override
    protected void initWidget() {
        initView();
    }

    @Override
    protected void initData() {
        // Starts a refresh, so the first page loads through the onRefresh path set up in initView.
        srlMyWord.autoRefresh();
    }

    /**
     * 加载数据
     * @param index 页码
     * @param pageSize 每页条数
     */
    protected abstract void onLoadData(int index, int pageSize);

    /**
     * 重写自定义空布局
     */
    protected  View setEmptyView(){
        // Inflated with a null parent, so layout attributes on the empty layout's root element are
        // not applied.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_more_empty, null);
        return emptyView;
    }

    private void initView() {
        srlMyWord = findViewById(R.id.srl_my_word);
        rvMyWord = findViewById(R.id.rv_my_word);
        //构建布局
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        rvMyWord.setLayoutManager(linearLayoutManager);
        //构建适配器
        mBaseQuickAdapter = getAdapter();
        mBaseQuickAdapter.setEmptyView(setEmptyView());
        rvMyWord.setAdapter(mBaseQuickAdapter);
        //下拉刷新、上拉加载更多
        srlMyWord.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next notifyDataChanged replace the list rather than
                // extend it.
                mIndex=1;
                onLoadData(mIndex,pageSize);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after the first page mIndex goes from 1 to 2 and onLoadData(2, 20)
                // runs.
                mIndex++;
                onLoadData(mIndex,pageSize);
            }
        });
    }

    /**
     * 填充数据
     * @param mData 本次加载的数据
     */
    protected void notifyDataChanged(List<E> mData) {
        // Page 1 keeps the given list itself, not a copy. Later pages are added into that same
        // list, so the caller's first-page list grows with each load-more.
        if (mIndex==1){
            this.mData=mData;
            if (srlMyWord!= null) {
                srlMyWord.finishRefresh();
            }
        }else {
            this.mData.addAll(mData);
            // An empty page ends loading with no more data; any non-empty page just finishes
            // load-more, even one shorter than pageSize.
            if (mData.size()==0){
                srlMyWord.finishLoadMoreWithNoMoreData();
            }else {
                srlMyWord.finishLoadMore();
            }

        }
        // The adapter receives the whole accumulated list after every page, not only the new
        // items.
        mBaseQuickAdapter.setNewData(this.mData);
        mBaseQuickAdapter.notifyDataSetChanged();
    }
    /**
     * 获取当前fragment对应的标题
     */
    protected abstract String getTitleText();

    /**
     * 获取适配器
     */
    protected abstract BaseQuickAdapter getAdapter();
}
