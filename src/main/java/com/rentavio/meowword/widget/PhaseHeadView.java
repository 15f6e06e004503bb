/*
 * Header for a word phase screen holding a star progress row, the word text, an audio label and an
 * icon. Tapping the label or the icon plays the word shown in tvWord through AudioUtils.
 * setIntentType and setParentPhase switch child visibility by MeowConstants phase type; both need
 * initView, run from initData, to have assigned the child views first.
 */
package com.rentavio.meowword.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentavio.meowword.R;
import com.rentavio.meowword.bean.eventbus.PhaseDetailsBean;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.other.audio.AudioUtils;

public class PhaseHeadView extends BaseLayout {

    private PhaseDetailsBean mBean;

    public StarProgress starProgress;
    public TextView tvAudio;
    public TextView tvWord;
    private ImageView ivTybyIcon;

    public PhaseHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.widget_phase_head_view;
    }

    @Override
    protected void initData(TypedArray array) {
        initView();
    }

    private void initView() {
        starProgress = findViewById(R.id.star_progress);
        tvWord = findViewById(R.id.tv_word);
        tvAudio = findViewById(R.id.tv_audio);
        ivTybyIcon = findViewById(R.id.iv_tyby_icon);
        // Only these two views have ids that onClick acts on.
        setOnClickListener(ivTybyIcon,tvAudio);
    }

    @Override
    protected int[] attrId() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_audio:
            case R.id.iv_tyby_icon:
                // Reads the word at tap time, so the audio follows whatever text tvWord holds at
                // that moment.
                AudioUtils.get().startPlay(v.getContext(), tvWord.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * 根据意图隐藏显示
     */
    public PhaseHeadView setIntentType(int type){
        // Only hides the label; a later call with another type does not show it again.
        if(type == MeowConstants.Phase_听音辩义 || type == MeowConstants.Phase_看义选英 || type == MeowConstants.Phase_错词本_听音辩义 || type == MeowConstants.Phase_错词本_看义选英){
            tvAudio.setVisibility(GONE);
        }


        return this;
    }

    public PhaseHeadView setData(PhaseDetailsBean mBean) {
        this.mBean = mBean;
        return this;
    }

    public void setParentPhase(int parentType){
        // For both Phase_听音辩义 types only the icon remains. Phase_背单词 shows the stars, word and
        // label but leaves the icon as it was. Any other type changes nothing.
        switch (parentType){
            case MeowConstants.Phase_听音辩义:
            case MeowConstants.Phase_错词本_听音辩义:
                starProgress.setVisibility(View.GONE);
                tvWord.setVisibility(View.GONE);
                tvAudio.setVisibility(View.GONE);
                ivTybyIcon.setVisibility(View.VISIBLE);
                break;
            case MeowConstants.Phase_背单词:
                starProgress.setVisibility(View.VISIBLE);
                tvWord.setVisibility(View.VISIBLE);
                tvAudio.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }
}
