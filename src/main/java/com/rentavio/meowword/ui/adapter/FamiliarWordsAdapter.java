/*
 * Lists familiar words. Two adapter-wide flags control the display: the eye flag shows or hides
 * each word's Chinese translation, and the multi flag shows or hides a checkbox on each row.
 * Selection is kept on each bean's localCheck, not in the adapter. Every setter redraws the whole
 * list with notifyDataSetChanged. Tapping a row's audio icon plays its head word.
 */
package com.rentavio.meowword.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rentavio.meowword.R;
import com.rentavio.meowword.http.api.FamiliarApi;
import com.rentavio.meowword.other.audio.AudioUtils;

/**
 *   desc   : 熟词列表
 */
public class FamiliarWordsAdapter extends BaseQuickAdapter<FamiliarApi.Bean, BaseViewHolder> {

    /**
     * While false, convert hides tv_desc, so the translation is not shown.
     */
    private boolean local_eye_flag = false;
    private boolean local_Multi = false;

    public FamiliarWordsAdapter() {
        super(R.layout.item_my_familiar_word);
    }

    public boolean isLocal_Multi() {
        return local_Multi;
    }

    public void setLocal_Multi(boolean local_Multi) {
        this.local_Multi = local_Multi;
        // Leaving multi-select clears every bean's check, so a later return to multi-select starts
        // with nothing selected.
        if (!local_Multi) {
            for (FamiliarApi.Bean datum : getData()) {
                datum.setLocalCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setLocal_eye_flag(boolean local_eye_flag) {
        this.local_eye_flag = local_eye_flag;
        notifyDataSetChanged();
    }

    /**
     * Sets every loaded item to flag, whether or not multi-select is on.
     */
    public void setCheckAll(boolean flag) {
        for (FamiliarApi.Bean datum : getData()) {
            datum.setLocalCheck(flag);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FamiliarApi.Bean bean) {
        baseViewHolder.setGone(R.id.tv_desc, !local_eye_flag);
        CheckBox mCheckBox = baseViewHolder.getView(R.id.checkbox);
        mCheckBox.setVisibility(local_Multi ? View.VISIBLE : View.GONE);
        // The checkbox and the row's activated state both come from the bean, so a recycled row
        // shows its own item's selection, not that of the row it last held.
        mCheckBox.setChecked(bean.isLocalCheck());
        baseViewHolder.getView(R.id.scl_word_item).setActivated(bean.isLocalCheck());
        baseViewHolder.setText(R.id.tv_word_name, bean.getHeadWord());
        baseViewHolder.setText(R.id.tv_desc, bean.getTranCn());
        baseViewHolder.getView(R.id.iv_audio_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioUtils.get().startPlay(getContext(), bean.getHeadWord());
            }
        });
    }
}
