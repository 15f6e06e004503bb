/*
 * Adapter for the study menu, built on AppAdapter. Each MenuItem, a text and a drawable, is shown
 * in an item_select_study row by the inner ViewHolder. The holder looks up its icon and title once
 * when created and sets them again on each bind. viewType is ignored, so every row uses the same
 * holder.
 */
package com.rentavio.meowword.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppAdapter;

/**
 * @desc : 选择学习菜单
 */
public final class SelectStudyAdapter extends AppAdapter<SelectStudyAdapter.MenuItem> {

    public SelectStudyAdapter(Context context) {
        super(context);
    }

    @Override
    public SelectStudyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creates a new holder on every call, whatever the viewType.
        return new SelectStudyAdapter.ViewHolder();
    }

    /**
     * Inner, non-static class, so onBindView can read items through
     * SelectStudyAdapter.this.getItem.
     */
    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private ImageView ivIcon;
        private TextView tvTitle;

        /**
         * initView runs after the super constructor, which receives the row layout, so the icon
         * and title views are looked up once per holder and not on each bind.
         */
        private ViewHolder() {
            super(R.layout.item_select_study);

            initView();
        }

        @Override
        public void onBindView(int position) {
            MenuItem item = SelectStudyAdapter.this.getItem(position);
            ivIcon.setImageDrawable(item.getDrawable());
            tvTitle.setText(item.getText());
        }

        private void initView() {
            ivIcon = findViewById(R.id.iv_icon);
            tvTitle = findViewById(R.id.tv_title);
        }
    }

    /**
     * Immutable pair of label and icon; both values are fixed at construction.
     */
    public static class MenuItem {
        private final String mText;
        private final Drawable mDrawable;

        public MenuItem(String text, Drawable drawable) {
            mText = text;
            mDrawable = drawable;
        }

        public String getText() {
            return mText;
        }

        public Drawable getDrawable() {
            return mDrawable;
        }
    }

}
