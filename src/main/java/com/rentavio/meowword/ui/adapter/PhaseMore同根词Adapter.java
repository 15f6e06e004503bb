/*
 * Shows a word's related words, one row per group, using only the group's first word. The row
 * shows that word's head word, then the part of speech and translation joined by a dot: part of
 * speech n with translation X gives n.X.
 */
package com.rentavio.meowword.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rentavio.meowword.R;
import com.rentavio.meowword.db.bean.WordConfigBean;

/**
 *    desc   : 更多界面-同根词
 */
public class PhaseMore同根词Adapter extends BaseQuickAdapter<WordConfigBean.ContentBeanX.WordBean.ContentBean.RelWordBean.RelsBean, BaseViewHolder> {

    public PhaseMore同根词Adapter() {
        super(R.layout.item_more_tgc);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, WordConfigBean.ContentBeanX.WordBean.ContentBean.RelWordBean.RelsBean rel) {
        // get(0) requires each group to hold at least one word; an empty list throws
        // IndexOutOfBoundsException.
        baseViewHolder.setText(R.id.tv_more_word, rel.getWords().get(0).getHwd());
        baseViewHolder.setText(R.id.tv_more_desc, rel.getPos() + "." + rel.getWords().get(0).getTran());
    }
}
