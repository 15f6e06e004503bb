/*
 * Lists the user's words under date headers. A row shows its date header only when its created
 * time differs from the previous row's, so each date appears once only if the data is ordered by
 * created time. isWrongWord decides whether the error-count tag shows, and the eye flag shows or
 * hides translations. Tapping the audio icon plays the head word.
 */
package com.rentavio.meowword.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rentavio.meowword.R;
import com.rentavio.meowword.http.api.MyWordHaveApi;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.other.audio.AudioUtils;
import com.rentavio.meowword.other.extensions.BaseViewHolderEx;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 我的单词列表
 */
public class MyWordAdapter extends BaseQuickAdapter<MyWordHaveApi.Bean, BaseViewHolderEx> {

    private boolean local_eye_flag = false;
    /**
     * Only MeowConstants.MyWord_错词本 shows the error-count tag; any other value hides it.
     */
    private int isWrongWord = 0;

    public MyWordAdapter() {
        super(R.layout.item_my_word);
    }


    /**
     * Triggers no redraw, so it takes effect when rows are next bound. Set it before the data is
     * loaded, or refresh afterwards.
     */
    public void setIsWrongWord(int isWrongWord) {
        this.isWrongWord = isWrongWord;
    }

    public boolean isLocal_eye_flag() {
        return local_eye_flag;
    }

    public void setLocal_eye_flag(boolean local_eye_flag) {
        this.local_eye_flag = local_eye_flag;
        notifyDataSetChanged();
    }


    private List<MyWordHaveApi.Bean> filtData(String time, List<MyWordHaveApi.Bean> beanList) {
        List<MyWordHaveApi.Bean> mBeans = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getCreatedTime().equals(time)) {
                mBeans.add(beanList.get(i));
            }
        }
        return mBeans;
    }

    @Override
    protected void convert(BaseViewHolderEx baseViewHolder, MyWordHaveApi.Bean bean) {
        // The tag text is always set, but it is visible only in the wrong-word mode.
        baseViewHolder.setGone(R.id.tv_wrong_tag, isWrongWord != MeowConstants.MyWord_错词本);
        baseViewHolder.setText(R.id.tv_wrong_tag, String.format("错误 x%s", bean.getErrorNumber()));
        baseViewHolder.setGone(R.id.tv_desc, !local_eye_flag);
        baseViewHolder.setText(R.id.tv_word_name, bean.getHeadWord());
        baseViewHolder.setText(R.id.tv_desc, bean.getTranCn());
        baseViewHolder.setText(R.id.tv_time_name, bean.getCreatedTime());
        baseViewHolder.getView(R.id.iv_audio_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioUtils.get().startPlay(getContext(), bean.getHeadWord());
            }
        });
        // The date header is hidden when the row is not the first of its date, or when its created
        // time is empty.
        baseViewHolder.setGone(R.id.ll_time_content, !checkShowTitle(baseViewHolder) || TextUtils.isEmpty(bean.getCreatedTime()));
    }

    /**
     * Returns true at position 0 or less. Otherwise it compares this row's created time with the
     * previous row's. For the times A, A, B, the headers show on rows 0 and 2.
     */
    private boolean checkShowTitle(BaseViewHolderEx baseViewHolder) {
        if (baseViewHolder.getExPosition() <= 0) return true;
        return !getData().get(baseViewHolder.getExPosition() - 1).getCreatedTime().equals(getData().get(baseViewHolder.getExPosition()).getCreatedTime());
    }
}
