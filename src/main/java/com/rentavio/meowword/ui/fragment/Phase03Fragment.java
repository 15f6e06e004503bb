/*
 * Runs a bare recognise-or-not step. The word arrives on the "phase03_data_key" bus channel and
 * only its head word, phonetics and star progress are shown. 不认识 posts the bean back as phase 3
 * with its stars reset to zero. 认识 posts it as phase 3 with one star added. The bus observers are
 * registered from initData.
 */
package com.rentavio.meowword.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.hjq.shape.view.ShapeTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.R;
import com.rentavio.meowword.bean.eventbus.PhaseDetailsBean;
import com.rentavio.meowword.other.BusChannelKt;
import com.rentavio.meowword.other.PublicUntils;
import com.rentavio.meowword.widget.PhaseHeadView;

public final class Phase03Fragment extends IPhaseBase {

    private PhaseHeadView widgetHeadView;
    private ShapeTextView tvButton01, tvButton02;
    private int mIntentType;
    private PhaseDetailsBean mDetailsBean;

    private static final String ARG_PARAM1 = "param1";

    public static Phase03Fragment newInstance() {
        Phase03Fragment fragment = new Phase03Fragment();
        return fragment;
    }

    public static Phase03Fragment newInstance(int param1) {
        Phase03Fragment fragment = new Phase03Fragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initWidget() {
        initView();
        // Without arguments the mode stays 0; it is stored here but not read elsewhere in this
        // class.
        if (getArguments() != null) {
            mIntentType = getArguments().getInt(ARG_PARAM1);
        }
        super.initWidget();
    }

    @Override
    protected void initData() {
        // The bus observers are registered here, during data setup.
        observable();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phase03;
    }

    @Override
    protected void observable() {

        LiveEventBus.get("phase03_data_key", PhaseDetailsBean.class).observe(this, new Observer<PhaseDetailsBean>() {
            @Override
            public void onChanged(PhaseDetailsBean bean) {
                mDetailsBean = bean;
                setStar();
                widgetHeadView.tvWord.setText(mDetailsBean.getWordConfigBean().getHeadWord());
                // The phonetic text is built from the word's UK and US phones in the current audio
                // mode.
                widgetHeadView.tvAudio.setText(PublicUntils.get().setSoundmark(mDetailsBean.getWordConfigBean().getLocalObj().getUkphone(), mDetailsBean.getWordConfigBean().getLocalObj().getUsphone()));
            }
        });

        LiveEventBus.get("switch_audio_mode_key", Boolean.class).observe(this, aBoolean -> {
            // Refreshes the phonetics when the audio mode changes; this assumes a word has already
            // arrived.
            widgetHeadView.tvAudio.setText(PublicUntils.get().setSoundmark(mDetailsBean.getWordConfigBean().getLocalObj().getUkphone(), mDetailsBean.getWordConfigBean().getLocalObj().getUsphone()));
        });
    }


    /**
     * 根据富有大小显示星级
     */
    private void setStar() {
        // Shows the star progress carried on the bean, which the buttons below change before
        // posting it on.
        widgetHeadView.starProgress.setProgress(mDetailsBean.getStarProgress());
    }

    private void initView() {
        widgetHeadView = findViewById(R.id.widget_head_view);
        tvButton01 = findViewById(R.id.tv_button_01);
        tvButton02 = findViewById(R.id.tv_button_02);

        tvButton01.setText("不认识");
        tvButton02.setText("认识");

        setOnClickListener(tvButton01, tvButton02);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_button_01:
                // As in the other phases, "phase_key" is posted before the bean goes out on
                // "phase_details_key".
                LiveEventBus.get("phase_key").post(BusChannelKt.phase_details_post);
                // 不认识 marks the word unknown, tags it as phase 3 and sets its stars to 0.
                LiveEventBus.get("phase_details_key").post(mDetailsBean.setPageState(PhaseDetailsBean.不认识_KEY).setCurrentPhaseWhich(PhaseDetailsBean.阶段3_KEY).setStarProgress(0));
                break;
            case R.id.tv_button_02:
                LiveEventBus.get("phase_key").post(BusChannelKt.phase_details_post);
                // 认识 marks the word known, tags it as phase 3 and adds one star to its progress.
                LiveEventBus.get("phase_details_key").post(mDetailsBean.setPageState(PhaseDetailsBean.认识_KEY).setCurrentPhaseWhich(PhaseDetailsBean.阶段3_KEY).addStarProgress());
                break;
            default:
                break;
        }
    }
}
