/*
 * Runs the recognise-or-not step of a word drill. The word comes from the "phase02_data_key" bus
 * channel and is shown with its phonetics and first example sentence, in which the head word is
 * highlighted. An underlined link reveals that sentence's translation. The two buttons post the
 * bean back as phase 2, either with its stars reset to zero or with one star added.
 */
package com.rentavio.meowword.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.hjq.shape.view.ShapeTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.R;
import com.rentavio.meowword.bean.eventbus.PhaseDetailsBean;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.other.BusChannelKt;
import com.rentavio.meowword.other.PublicKtUntils;
import com.rentavio.meowword.other.PublicUntils;
import com.rentavio.meowword.widget.PhaseHeadView;

import java.util.ArrayList;
import java.util.List;

public final class Phase02Fragment extends IPhaseBase {

    private PhaseDetailsBean mDetailsBean;
    private ShapeTextView tvButton01, tvButton02;
    private TextView tvLookExplain, tvSentenceDesc;
    private PhaseHeadView widgetHeadView;
    private int mIntentType;

    private static final String ARG_PARAM1 = "param1";

    public static Phase02Fragment newInstance() {
        Phase02Fragment fragment = new Phase02Fragment();
        return fragment;
    }

    public static Phase02Fragment newInstance(int param1) {
        Phase02Fragment fragment = new Phase02Fragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Left empty. This fragment does no data setup of its own.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        initView();

        // Read after initView here; unlike Phase01, no view setup depends on the mode.
        if (getArguments() != null) {
            mIntentType = getArguments().getInt(ARG_PARAM1);
        }

        setOnClickListener(tvLookExplain, tvButton01, tvButton02);
        super.initWidget();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phase02;
    }


    @Override
    protected void observable() {

        LiveEventBus.get("phase02_data_key", PhaseDetailsBean.class).observe(this, new Observer<PhaseDetailsBean>() {
            @Override
            public void onChanged(PhaseDetailsBean bean) {
                mDetailsBean = bean;
                setStar();
                // The link text is reset for each new word, replacing any translation revealed for
                // the previous one.
                tvLookExplain.setText(Html.fromHtml("<u>" + "查看解释" + "</u>"));
                widgetHeadView.tvWord.setText(mDetailsBean.getWordConfigBean().getHeadWord());
                widgetHeadView.tvAudio.setText(PublicUntils.get().setSoundmark(mDetailsBean.getWordConfigBean().getLocalObj().getUkphone(), mDetailsBean.getWordConfigBean().getLocalObj().getUsphone()));

                // Only the first example sentence is used; with none the text is empty.
                String target = mDetailsBean.getWordConfigBean().getLocalObj().getSentence().getSentences().size() > 0 ? mDetailsBean.getWordConfigBean().getLocalObj().getSentence().getSentences().get(0).getSContent() : "";

                // Highlight the head word inside the example sentence
                List<String> dataList = new ArrayList<>();
                dataList.add(mDetailsBean.getWordConfigBean().getHeadWord());

                // The matching head word is drawn in the highlight red. The click callback is
                // empty, so tapping a highlighted word does nothing.
                PublicKtUntils.INSTANCE.setHighlight(target, tvSentenceDesc, dataList, ContextCompat.getColor(getActivity(), R.color.common_primary_hight_red_color), (view, item) -> {
                });
            }
        });

        LiveEventBus.get("switch_audio_mode_key", Boolean.class).observe(this, aBoolean -> {
            // Rebuilds only the phonetic text and assumes a word has already been received.
            widgetHeadView.tvAudio.setText(PublicUntils.get().setSoundmark(mDetailsBean.getWordConfigBean().getLocalObj().getUkphone(), mDetailsBean.getWordConfigBean().getLocalObj().getUsphone()));
        });
    }

    /**
     * 根据富有大小显示星级
     **/
    private void setStar() {
        // Shows the progress carried on the bean, which the buttons below reset or increase.
        widgetHeadView.starProgress.setProgress(mDetailsBean.getStarProgress());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_look_explain:
                // The link text becomes the Chinese translation of the first sentence. With no
                // sentences, tapping the link changes nothing.
                if (mDetailsBean.getWordConfigBean().getLocalObj().getSentence().getSentences().size() > 0) {
                    tvLookExplain.setText(mDetailsBean.getWordConfigBean().getLocalObj().getSentence().getSentences().get(0).getSCn());
                }
                break;

            case R.id.tv_button_01:
                // "phase_key" is posted first, then the updated bean on "phase_details_key".
                LiveEventBus.get("phase_key").post(BusChannelKt.phase_details_post);
                // 不认识 marks the word unknown, tags it as phase 2 and sets its stars to 0.
                LiveEventBus.get("phase_details_key").post(mDetailsBean.setPageState(PhaseDetailsBean.不认识_KEY).setCurrentPhaseWhich(PhaseDetailsBean.阶段2_KEY).setStarProgress(0));
                break;
            case R.id.tv_button_02:
                LiveEventBus.get("phase_key").post(BusChannelKt.phase_details_post);
                // 认识 marks the word known, tags it as phase 2 and adds one star to its progress.
                LiveEventBus.get("phase_details_key").post(mDetailsBean.setPageState(PhaseDetailsBean.认识_KEY).setCurrentPhaseWhich(PhaseDetailsBean.阶段2_KEY).addStarProgress());
                break;
            default:
                break;
        }
    }

    private void initView() {
        tvButton01 = findViewById(R.id.tv_button_01);
        tvButton02 = findViewById(R.id.tv_button_02);
        tvLookExplain = findViewById(R.id.tv_look_explain);

        tvButton01.setText("不认识");
        tvButton02.setText("认识");

        widgetHeadView = findViewById(R.id.widget_head_view);

        tvSentenceDesc = findViewById(R.id.tv_sentence_desc);


    }
}
