/*
 * Shows phrases and their Chinese translations in the same row layout as the example sentences.
 * The layout's audio icon is hidden because phrases have no playback here.
 */
package com.rentavio.meowword.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rentavio.meowword.R;
import com.rentavio.meowword.db.bean.WordConfigBean;

/**
 *    desc   : 词组
 */
public class PhaseMore短语Adapter extends BaseQuickAdapter<WordConfigBean.ContentBeanX.WordBean.ContentBean.PhraseBean.PhrasesBean, BaseViewHolder> {

    public PhaseMore短语Adapter() {
        super(R.layout.item_more_liju);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WordConfigBean.ContentBeanX.WordBean.ContentBean.PhraseBean.PhrasesBean phrase) {
        // Hidden on every bind, because the shared layout includes the icon.
        baseViewHolder.setGone(R.id.iv_audio_icon, true);
        baseViewHolder.setText(R.id.tv_more_word, phrase.getPContent());
        baseViewHolder.setText(R.id.tv_more_desc, phrase.getPCn());
    }
}
