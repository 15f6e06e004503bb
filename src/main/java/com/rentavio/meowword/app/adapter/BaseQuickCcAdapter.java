/*
 * RecyclerView adapter that inflates one fixed layout for every item and wraps it in a
 * BaseViewHolder. The subclass's convert binds each item. Click and long-click listeners are
 * attached while holders are created, and each reports the row's current position. onItemDissmiss
 * removes a row from the backing list.
 */
package com.rentavio.meowword.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickCcAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> implements AdapterItemTouchHelper {

    protected Context mContext;

    /**
     * Held by reference and may be null; getItemCount treats null as empty.
     */
    private List<T> dataList;

    private int layoutResId;


    public BaseQuickCcAdapter(Context context, int layoutResId, List<T> dataList) {
        mContext = context;
        this.layoutResId = layoutResId;
        this.dataList = dataList;
    }


    public void setData(List<T> data) {
        // Replaces the list reference and redraws every row.
        this.dataList = data;
        notifyDataSetChanged();
    }

    public List<T> getDataList(){
        // When the list is null, each call returns a new empty list that is not stored, so items
        // added to it never reach the adapter.
        return dataList == null?new ArrayList<>():dataList;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);

        // The holder is always a plain BaseViewHolder, whatever K is declared as.
        K k = (K) new BaseViewHolder(view);

        // Listeners are read only when a holder is created, so a listener set after rows exist is
        // not attached to those existing rows.
        if (null != mItemClickListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects removals made since the
                    // row was bound.
                    mItemClickListener.onItemClick(v, k.getLayoutPosition());
                }
            });
        }

        if (null != mItemLongClickListener) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mItemLongClickListener.onLongClick(v, k.getLayoutPosition());
                }
            });
        }

        return k;
    }


    @Override
    public void onBindViewHolder(K holder, int position) {
        // Binds the item at this position; the list must be non-null whenever getItemCount reports
        // rows.
        convert(holder, dataList.get(position));

    }

    @Override
    public int getItemCount() {
        return dataList == null?0:dataList.size();
    }


    protected abstract void convert(BaseViewHolder helper, T item);



    private BaseQuickCcAdapter.OnItemClickListener mItemClickListener;
    public void setOnItemClickListener(BaseQuickCcAdapter.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private BaseQuickCcAdapter.OnItemLongClickListener mItemLongClickListener;
    public void setOnItemLongClickListener(BaseQuickCcAdapter.OnItemLongClickListener itemLongClickListener) {
        mItemLongClickListener = itemLongClickListener;
    }

    public interface OnItemLongClickListener {
        boolean onLongClick(View view, int position);
    }

    /**
     * 用于条目删除
     * @param position 条目位置
     */

    @Override
    public void onItemDissmiss(int position) {

        // The list is changed before notifyItemRemoved, so only that row is animated out; the
        // position must lie within the list.
        dataList.remove(position);
        notifyItemRemoved(position);
    }
}
