/*
 * Draws each StudyTable as one row showing its head word and its error count, for the list on the
 * completion screen.
 */
package com.rentavio.meowword.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rentavio.meowword.R;
import com.rentavio.meowword.db.bean.StudyTable;

/**
 * @desc : 错词完成界面
 */
public class ErrorWordAdapter extends BaseQuickAdapter<StudyTable, BaseViewHolder> {

    public ErrorWordAdapter() {
        super(R.layout.item_complete_work_book);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StudyTable bean) {
        baseViewHolder.setText(R.id.tv_word, bean.getHeadWord());
        // The count is formatted with the 次 suffix, so an error count of 3 shows as 3次.
        baseViewHolder.setText(R.id.tv_word_num, String.format("%s次", bean.getErrorNum()));
    }
}
