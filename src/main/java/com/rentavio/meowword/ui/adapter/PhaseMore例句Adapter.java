/*
 * Shows the example sentences for one word. Each row passes the sentence text to setHighlight,
 * with the adapter's word as the only highlight term and a red color resource. It also shows the
 * sentence's Chinese translation and an audio icon that reads the whole sentence aloud.
 */
package com.rentavio.meowword.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rentavio.meowword.R;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.other.PublicKtUntils;
import com.rentavio.meowword.other.audio.AudioUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 更多界面-例句
 */
public class PhaseMore例句Adapter extends BaseQuickAdapter<WordConfigBean.ContentBeanX.WordBean.ContentBean.SentenceBean.SentencesBean, BaseViewHolder> {
    /**
     * Set once in the constructor, so showing sentences for another word needs a new adapter.
     */
    private String mWord;

    public PhaseMore例句Adapter(String word) {
        super(R.layout.item_more_liju);
        mWord = word;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WordConfigBean.ContentBeanX.WordBean.ContentBean.SentenceBean.SentencesBean sentence) {
        TextView textView = baseViewHolder.getView(R.id.tv_more_word);
        List<String> highlightWords = new ArrayList<>();
        highlightWords.add(mWord);
        // An empty handler is passed as the click callback, so no action is given for taps on the
        // highlighted text.
        PublicKtUntils.INSTANCE.setHighlight(
                sentence.getSContent(),
                textView,
                highlightWords,
                ContextCompat.getColor(getContext(), R.color.common_primary_hight_red_color),
                (clickedView, clickedText) -> {});
        baseViewHolder.setText(R.id.tv_more_desc, sentence.getSCn());
        // Plays the full sentence text, not just the highlighted word.
        baseViewHolder.getView(R.id.iv_audio_icon).setOnClickListener(view -> AudioUtils.get().startPlay(getContext(), sentence.getSContent()));
    }
}
