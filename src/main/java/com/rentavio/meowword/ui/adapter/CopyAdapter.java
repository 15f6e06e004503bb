/*
 * Binds String items to the item_copy layout; convert sets nothing, so each row shows the layout
 * as inflated.
 */
package com.rentavio.meowword.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rentavio.meowword.R;

public class CopyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CopyAdapter() {
        super(R.layout.item_copy);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String bean) {

    }
}
