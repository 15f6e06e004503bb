/*
 * Shows a list of plain strings as loading-status rows, one text line per item, using the
 * status_item layout.
 */
package com.rentavio.meowword.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppAdapter;

/**
 *    desc   : 加载状态的适配器
 */
public final class StatusAdapter extends AppAdapter<String> {

    public StatusAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Inflates status_item when built and keeps its text view, so binding only sets the string at
     * the given position.
     */
    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private final TextView mTextView;

        private ViewHolder() {
            super(R.layout.status_item);
            mTextView = findViewById(R.id.tv_status_text);
        }

        @Override
        public void onBindView(int position) {
            mTextView.setText(getItem(position));
        }
    }
}
