/*
 * Holds the adapter's item list and tells the view which rows changed after each edit. Item count
 * and lookups both read the current list.
 */
package com.rentavio.meowword.app;

import android.content.Context;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : RecyclerView 适配器业务基类，持有一个数据列表
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    /** 列表数据 */
    private List<T> mDataSet = new ArrayList<>();

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * 设置新的数据，替换原有的列表并刷新
     */
    public void setData(List<T> data) {
        // The caller's list is kept as is, not copied, so later edits made to that list change
        // what this adapter reports.
        mDataSet = data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mDataSet.get(position);
    }

    /**
     * 在末尾添加一条数据
     */
    public void addItem(T item) {
        mDataSet.add(item);
        // The new item is now the last entry, at index size - 1. With three items already present,
        // it lands at position 3.
        notifyItemInserted(mDataSet.size() - 1);
    }
}
