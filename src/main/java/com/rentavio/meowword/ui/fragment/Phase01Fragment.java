/*
 * Runs the option-choice step of a word drill. Each word arrives as a PhaseDetailsBean on the
 * "phase01_data_key" bus channel. The fragment shows either the head word or, in the
 * see-meaning-choose-English modes, the answer text, with a list of options, and may play audio.
 * The user either taps one option or asks to see the answer, and then the continue button posts
 * the bean back as phase 1. mDetailsBean is shared by the bus observers, the click handlers and
 * the option listener, so those paths assume a word has already arrived.
 */
package com.rentavio.meowword.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.shape.view.ShapeTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.R;
import com.rentavio.meowword.bean.eventbus.PhaseDetailsBean;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.other.BusChannelKt;
import com.rentavio.meowword.other.LogCcUtils;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.other.PublicUntils;
import com.rentavio.meowword.other.audio.AudioUtils;
import com.rentavio.meowword.ui.adapter.WordBookPhase01Adapter;
import com.rentavio.meowword.ui.dialog.SimpleMoreDialog;
import com.rentavio.meowword.widget.PhaseHeadView;
import com.rentavio.meowword.widget.StarProgress;

import java.util.List;

public final class Phase01Fragment extends IPhaseBase {

    private PhaseHeadView widgetHeadView;
    private StarProgress starProgress;
    private RecyclerView rvPhase01;
    private ShapeTextView tvButton01, tvButton02;
    private WordBookPhase01Adapter mWordBookPhase01Adapter;
    /**
     * Mode of the drill. It decides the option layout, the prompt text, whether audio plays, and
     * the head view's parent phase.
     */
    private int mIntentType;
    private TextView tv_word, tvAudio;
    private LinearLayout llLookAnswer;
    private PhaseDetailsBean mDetailsBean;
    private static final String ARG_DATA = "ARG_DATA";

    private static final String ARG_PARAM1 = "param1";

    public static Phase01Fragment newInstance() {
        Phase01Fragment fragment = new Phase01Fragment();
        return fragment;
    }

    public static Phase01Fragment newInstance(int param1) {
        Phase01Fragment fragment = new Phase01Fragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initWidget() {

        if (getArguments() != null) {
            // Read before initView, because initView calls setParentPhase and that passes
            // mIntentType to the head view. Without arguments it stays 0.
            mIntentType = getInt(ARG_PARAM1, 0);
        }

        initView();
        super.initWidget();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phase01;
    }

    @Override
    protected void initData() {

        // Posts true on "complete_loading_key" once data setup runs, so listeners on that channel
        // learn this page is ready.
        LiveEventBus.get("complete_loading_key").post(true);
    }

    @Override
    protected void observable() {

        // This observer is tied to the activity's lifecycle, not the fragment's, so it keeps
        // receiving while the activity is active. The audio-mode observer below is tied to the
        // fragment.
        LiveEventBus.get("phase01_data_key", PhaseDetailsBean.class).observe(getActivity(), new Observer<PhaseDetailsBean>() {
            @Override
            public void onChanged(PhaseDetailsBean bean) {
                mDetailsBean = bean;

                LogCcUtils.i("jsc","Phase01Fragment-onChanged:"+mDetailsBean.getWordConfigBean().getHeadWord());

                // The options are built from the mode and the bean. The same list feeds the prompt
                // text in the 看义选英 modes and the adapter below.
                List<WordConfigBean.ContentBeanX.WordBean.ContentBean.OptionsBean.OptionABean> mOptionABeanList = PublicUntils.get().convetOption(mIntentType, mDetailsBean);

                if (mIntentType == MeowConstants.Phase_看义选英
                        || mIntentType == MeowConstants.Phase_错词本_看义选英) {
                    // In the see-meaning modes the prompt is answer text from the options rather
                    // than the head word, so it is set in sans-serif at 22sp.
                    tv_word.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    tv_word.setTextSize(22f);
                    tv_word.setText(PublicUntils.get().getAnswer(mIntentType, mDetailsBean.getWordConfigBean().getWordRank(), mOptionABeanList));
                } else {
                    tv_word.setText(mDetailsBean.getWordConfigBean().getHeadWord());
                }
                // Type 3 plays no audio. Types 2 and 6 play the displayed text with the
                // two-argument call; every other type also passes INTENT_WORD.
                if (mIntentType != MeowConstants.Phase_看义选英) {
                    if (mIntentType == MeowConstants.Phase_听音辩义
                            || mIntentType == MeowConstants.Phase_错词本_听音辩义) {
                        AudioUtils.get().startPlay(getActivity(), tv_word.getText().toString());
                    } else {
                        AudioUtils.get().startPlay(getActivity(), tv_word.getText().toString(), AudioUtils.INTENT_WORD);
                    }
                }


                starProgress.setIntentType(mIntentType);
                widgetHeadView.setIntentType(mIntentType).setData(mDetailsBean);
                tvAudio.setText(PublicUntils.get().setSoundmark(mDetailsBean.getWordConfigBean().getLocalObj().getUkphone(), mDetailsBean.getWordConfigBean().getLocalObj().getUsphone()));

                // New options are loaded before resetView, so the reset clears the selection state
                // for this word's list.
                mWordBookPhase01Adapter.setNewData(mOptionABeanList);
                resetView();
                setStar();
            }
        });

        LiveEventBus.get("switch_audio_mode_key", Boolean.class).observe(this, aBoolean -> {
            // Only the phonetic text is rebuilt from the UK and US phones; this assumes a word has
            // already been received.
            tvAudio.setText(PublicUntils.get().setSoundmark(mDetailsBean.getWordConfigBean().getLocalObj().getUkphone(), mDetailsBean.getWordConfigBean().getLocalObj().getUsphone()));
        });
    }

    /**
     * Brings the page back to its unanswered state: look-answer shown, continue hidden, and no
     * option marked.
     */
    private void resetView() {
        setBottomBtn(true);
        mWordBookPhase01Adapter.reset();
    }

    /**
     * 根据富有大小显示星级
     **/
    private void setStar() {
        // The stars come from the bean's running progress, which the other phases raise or reset.
        starProgress.setProgress(mDetailsBean.getStarProgress());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_look_answer:
                setBottomBtn(false);
                // The adapter marks the correct option by matching it against the prompt text
                // currently shown.
                mWordBookPhase01Adapter.lookAnswer(tv_word.getText().toString());
                // Records that the answer was revealed rather than picked, so whatever reads the
                // bean after phase 1 can tell the two apart.
                mDetailsBean.setPageState(PhaseDetailsBean.看答案_KEY);
                break;
            case R.id.tv_button_02:
                // "phase_key" is posted before the details, so its listener is signalled before
                // the bean arrives on "phase_details_key".
                LiveEventBus.get("phase_key").post(BusChannelKt.phase_details_post);
                LiveEventBus.get("phase_details_key").post(mDetailsBean.setCurrentPhaseWhich(PhaseDetailsBean.阶段1_KEY));
                // The page is reset right away, so it is ready for the next word posted on the
                // data channel.
                resetView();
                setStar();
                break;
            default:
                break;
        }
    }

    private void initView() {
        mWordBookPhase01Adapter = new WordBookPhase01Adapter();
        starProgress = findViewById(R.id.star_progress);
        tv_word = findViewById(R.id.tv_word);
        tvAudio = findViewById(R.id.tv_audio);
        llLookAnswer = findViewById(R.id.ll_look_answer);
        rvPhase01 = findViewById(R.id.rv_phase01);
        tvButton01 = findViewById(R.id.tv_button_01);
        tvButton02 = findViewById(R.id.tv_button_02);
        widgetHeadView = findViewById(R.id.widget_head_view);

        // Button 01 is never used here. Button 02 is labelled continue, but the resetView call
        // below hides it until an answer is picked or revealed.
        tvButton01.setVisibility(View.GONE);
        tvButton02.setVisibility(View.VISIBLE);
        tvButton02.setText("继续");
        resetView();
        setParentPhase();

        setOnClickListener(llLookAnswer, tvButton02);

        rvPhase01.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPhase01.setAdapter(mWordBookPhase01Adapter);


        mWordBookPhase01Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Tapping an option already marked right opens the word's detail dialog instead of
                // counting as an answer.
                if (mWordBookPhase01Adapter.getData().get(position).getLocalStatus() == MeowConstants.PhaseRight) {
                    new SimpleMoreDialog.Builder(getActivity()).setData(mDetailsBean).show();
                } else {
                    // Only the first pick counts. Once the adapter has a selection, further taps
                    // on wrong options do nothing.
                    if (!mWordBookPhase01Adapter.isSelect()) {
                        setBottomBtn(false);
                        mWordBookPhase01Adapter.selectOne(mIntentType, mDetailsBean, position);
                    }
                }

            }
        });
    }


    private void setParentPhase() {
        widgetHeadView.setParentPhase(mIntentType);
    }

    /**
     * 设置底部按钮
     *
     * @param showLookAnswer
     */
    private void setBottomBtn(boolean showLookAnswer) {
        // The look-answer link and the continue button always swap, so exactly one of them is
        // visible.
        if (showLookAnswer) {
            llLookAnswer.setVisibility(View.VISIBLE);
            tvButton02.setVisibility(View.GONE);
        } else {
            llLookAnswer.setVisibility(View.GONE);
            tvButton02.setVisibility(View.VISIBLE);
        }
    }
}
