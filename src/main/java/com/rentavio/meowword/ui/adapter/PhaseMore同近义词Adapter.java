/*
 * Shows synonyms as rows. The first line joins part of speech and translation, and the second
 * shows the head word of the group's first synonym.
 */
package com.rentavio.meowword.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rentavio.meowword.R;
import com.rentavio.meowword.db.bean.WordConfigBean;

/**
 *    desc   : 同义词汇
 */
public class PhaseMore同近义词Adapter extends BaseQuickAdapter<WordConfigBean.ContentBeanX.WordBean.ContentBean.SynoBean.SynosBean, BaseViewHolder> {
    public PhaseMore同近义词Adapter() {
        super(R.layout.item_more_tjyc);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WordConfigBean.ContentBeanX.WordBean.ContentBean.SynoBean.SynosBean synonym) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(synonym.getPos());
        // The dot is added only when both parts are non-empty. For example, adj with an empty
        // translation gives just adj.
        if (!TextUtils.isEmpty(synonym.getPos()) && !TextUtils.isEmpty(synonym.getTran())) {
            stringBuilder.append(".");
        }
        stringBuilder.append(synonym.getTran());
        baseViewHolder.setText(R.id.tv_more_word, stringBuilder.toString());
        // get(0) requires at least one head word per entry; an empty list throws
        // IndexOutOfBoundsException.
        baseViewHolder.setText(R.id.tv_more_desc, synonym.getHwds().get(0).getW());
    }
}
