/*
 * Shows a list of strings as a horizontal strip of tabs and tracks one selected position, which
 * onBindView uses to mark and colour that tab. A tap goes through the click listener set in the
 * constructor: the optional OnTabListener may veto it, otherwise setSelectedPosition moves the
 * selection and redraws only the old and the new row. The layout manager is set when the adapter
 * is attached to a RecyclerView, so the host screen does not set one.
 */
package com.rentavio.meowword.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppAdapter;

/**
 *    desc   : 标签适配器，横向排列，高亮选中的标签
 */
public final class TabAdapter extends AppAdapter<String> {

    /** 当前选中的位置 */
    private int mSelectedPosition = 0;

    /**
     * Optional; while it is null, every tap moves the selection.
     */
    private OnTabListener mListener;

    /**
     * A tapped tab becomes selected unless the listener answers false.
     */
    public TabAdapter(Context context) {
        super(context);
        setOnItemClickListener((recyclerView, itemView, position) -> {
            if (mListener != null && !mListener.onTabSelected(recyclerView, position)) {
                return;
            }
            setSelectedPosition(position);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * The tab strip runs horizontally.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Replaces any layout manager the RecyclerView already had, each time the adapter is
        // attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setSelectedPosition(int position) {
        // Tapping the tab that is already selected skips both redraws.
        if (mSelectedPosition == position) {
            return;
        }
        // The old index is passed on before the field is overwritten, since afterwards it is lost;
        // moving from 0 to 2 redraws rows 0 and 2 and no others.
        notifyItemChanged(mSelectedPosition);
        mSelectedPosition = position;
        notifyItemChanged(position);
    }

    /**
     * 设置标签点击监听，null 时取消
     */
    public void setOnTabListener(OnTabListener listener) {
        mListener = listener;
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private final TextView mTitleView;

        private ViewHolder() {
            super(R.layout.tab_adapter_item);
            mTitleView = findViewById(R.id.tv_tab_adapter_title);
        }

        @Override
        public void onBindView(int position) {
            // One flag drives both the view's selected state and its text colour, so the two
            // always agree.
            boolean selected = position == mSelectedPosition;
            mTitleView.setText(getItem(position));
            mTitleView.setSelected(selected);
            mTitleView.setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.tab_adapter_selected_color : R.color.tab_adapter_normal_color));
        }
    }

    /**
     * 标签点击监听
     */
    public interface OnTabListener {

        /**
         * @return true to move the selection to this tab
         */
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }
}
