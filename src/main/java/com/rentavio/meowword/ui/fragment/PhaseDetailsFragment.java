/*
 * Shows the answer card for one word in a staged vocabulary drill and decides where the drill goes
 * next. Each word arrives as a PhaseDetailsBean on the "phase_details_key" LiveEventBus channel.
 * The handler stores it in mDetailsBean, sets button visibility and star progress from the bean's
 * page state and the intent type read from the arguments, fills in the word, phonetics,
 * translation, first example sentence and first synonym, and plays audio. The next button
 * (clickNext) routes the bean by stage: it posts to phase_key and a matching data channel, records
 * finished words through DbOperationUtils, and finishes the activity for a completion screen when
 * PublicUntils returns no next word. mDetailsBean is shared state read by every click handler, so
 * clicks assume an event has already arrived.
 */
package com.rentavio.meowword.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.App;
import com.rentavio.meowword.R;
import com.rentavio.meowword.bean.eventbus.PhaseDetailsBean;
import com.rentavio.meowword.db.bean.StudyTable;
import com.rentavio.meowword.db.tool.DbOperationUtils;
import com.rentavio.meowword.other.BusChannelKt;
import com.rentavio.meowword.other.DoubleClickHelper;
import com.rentavio.meowword.other.LogCcUtils;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.other.PublicKtUntils;
import com.rentavio.meowword.other.PublicUntils;
import com.rentavio.meowword.other.audio.AudioUtils;
import com.rentavio.meowword.ui.activity.wordbook.TrainCompleteActivity;
import com.rentavio.meowword.ui.activity.wordbook.WordBookCompleteActivity;
import com.rentavio.meowword.ui.dialog.PhaseMoreDetailsDialog;
import com.rentavio.meowword.widget.StarProgress;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link PhaseDetailsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public final class PhaseDetailsFragment extends IPhaseBase {

    /**
     * Bundle key under which newInstance(int) stores the intent type that initWidget reads back
     * into mIntentType.
     */
    private static final String ARG_PARAM1 = "param1";

    private ShapeTextView tvButton01, tvButton02;
    private TextView tvMoreExampleSentence, tvMoreTjyc;
    private TextView tvWordName;
    private TextView tvAudio;
    private TextView tvTrans;
    private TextView tvSentenceContent;
    private TextView tvSentenceCn;
    private TextView tvSynoHwds;
    private TextView tvSynoPos;
    private LinearLayout llSentenceContent;
    private LinearLayout llSynoContent;
    private ImageView ivSentenceAudio;
    /**
     * Word currently shown, replaced on each phase_details_key event; click handlers and the
     * audio-mode observer read it, and the tv_button_01 click changes its page state and star
     * count in place.
     */
    private PhaseDetailsBean mDetailsBean;
    /**
     * One of the MeowConstants.Phase_ values; it selects the button layout in initPageStatud and
     * the routing in clickNext. It stays 0 when the no-argument factory is used, so it then
     * matches only a constant whose value is 0, if there is one.
     */
    private int mIntentType;
    private StarProgress starProgress;
    /**
     * Created lazily in initData and closed and cleared in onDestroy; clickNext writes StudyTable
     * rows through it.
     */
    private DbOperationUtils mDbOperationUtils;
    private MMKV mMmkv;
    /**
     * One-time hint image, shown by initPop and hidden by runnable or onHiddenChanged.
     */
    private ImageView ivFirstHint;
    /**
     * Pending hide action for ivFirstHint, kept as a field so onHiddenChanged can cancel the same
     * instance that delayHide posted.
     */
    Runnable runnable;

    /**
     * Leaves the arguments unset, so mIntentType keeps its default of 0.
     */
    public static PhaseDetailsFragment newInstance() {
        PhaseDetailsFragment fragment = new PhaseDetailsFragment();
        return fragment;
    }

    /**
     * param1 is the intent type; it is stored as a fragment argument, which the framework keeps
     * when the fragment is re-created.
     */
    public static PhaseDetailsFragment newInstance(int param1) {
        PhaseDetailsFragment fragment = new PhaseDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initWidget() {
        // Views are bound first, then MMKV and the intent type are set, and only after that does
        // the base class's initWidget run.
        initView();
        mMmkv = MMKV.defaultMMKV()
        ;
        if (getArguments() != null) {
            mIntentType = getArguments().getInt(ARG_PARAM1);
        }
        super.initWidget();
    }

    /**
     * Shows a one-time hint image when a word is known or answered correctly in the 背单词 flow. Each
     * stage has its own MMKV flag, which reads as true when it has never been written. After the
     * first display it is stored as false, so, for example, the stage-2 hint appears the first
     * time a stage-2 word reaches this page and never again for that MMKV store.
     */
    private void initPop() {
        if (mIntentType == MeowConstants.Phase_背单词) {
            int pageState = mDetailsBean.getPageState();
            if (pageState == PhaseDetailsBean.认识_KEY || pageState == PhaseDetailsBean.答对_KEY) {
                switch (mDetailsBean.getLocal_phaseWhich()) {
                    case PhaseDetailsBean.阶段1_KEY:
                        if (mMmkv.decodeBool("KEY_答对_01_KEY", true)) {
                            // A new runnable replaces the field's earlier value; delayHide then
                            // shows the view and schedules this runnable to hide it.
                            runnable = () -> {
                                ivFirstHint.setVisibility(View.GONE);
                            };
                            delayHide();
                            ivFirstHint.setImageResource(R.mipmap.first_answer_pop);
                            // The flag is written at once, so later words in the same stage skip
                            // the hint even if the 5-second hide never runs.
                            mMmkv.encode("KEY_答对_01_KEY", false);
                        }
                        break;
                    case PhaseDetailsBean.阶段2_KEY:
                        if (mMmkv.decodeBool("KEY_答对_02_KEY", true)) {
                            runnable = () -> {
                                ivFirstHint.setVisibility(View.GONE);
                            };
                            delayHide();
                            ivFirstHint.setImageResource(R.mipmap.first_answer_pop2);
                            mMmkv.encode("KEY_答对_02_KEY", false);
                        }
                        break;
                    case PhaseDetailsBean.阶段3_KEY:
                        if (mMmkv.decodeBool("KEY_答对_03_KEY", true)) {
                            runnable = () -> {
                                ivFirstHint.setVisibility(View.GONE);
                            };
                            delayHide();
                            ivFirstHint.setImageResource(R.mipmap.first_answer_pop3);
                            mMmkv.encode("KEY_答对_03_KEY", false);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Makes the hint visible and posts whatever runnable currently holds with a 5000 ms delay, so
     * callers must assign runnable first.
     */
    private void delayHide() {
        ivFirstHint.setVisibility(View.VISIBLE);
        postDelayed(runnable, 5000);
    }

    /**
     * Lifecycle hooks here and in onStop only log.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("jsc", "PhaseDetailsFragment-onPause:");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogCcUtils.i("jsc", "PhaseDetailsFragment-onStop:");
    }

    /**
     * Sets button visibility, and star progress for some flows, from mIntentType and the bean's
     * page state. tvButton01 becomes visible only in the 认识_KEY state; tvButton02 is made visible
     * in every handled case.
     */
    private void initPageStatud() {
        initPop();
        // Java matches case labels by value, not position, so the default branch placed in the
        // middle only handles intent types without their own label; Phase_听音辩义 and Phase_复习 below
        // are still reached directly.
        switch (mIntentType) {
            case MeowConstants.Phase_背单词:
                switch (mDetailsBean.getPageState()) {
                    case PhaseDetailsBean.认识_KEY:
                        LogCcUtils.i("jsc", "页面状态：认识");
                        tvButton01.setVisibility(View.VISIBLE);
                        tvButton02.setVisibility(View.VISIBLE);
                        break;
                    case PhaseDetailsBean.记错了_KEY:
                        LogCcUtils.i("jsc", "页面状态：记错了");
                        tvButton01.setVisibility(View.GONE);
                        tvButton02.setVisibility(View.VISIBLE);
                        break;
                    case PhaseDetailsBean.不认识_KEY:
                    case PhaseDetailsBean.答对_KEY:
                    case PhaseDetailsBean.答错_KEY:
                    case PhaseDetailsBean.看答案_KEY:
                        LogCcUtils.i("jsc", "页面状态：不认识系列：" + mDetailsBean.getPageState());
                        tvButton01.setVisibility(View.GONE);
                        tvButton02.setVisibility(View.VISIBLE);
                        break;
                }
                // Only the 背单词 and 复习 flows push the star count; the default branch leaves the
                // StarProgress as it was, and 听音辩义 hides it.
                setStar();
                break;
            default:
                switch (mDetailsBean.getPageState()) {
                    case PhaseDetailsBean.认识_KEY:
                        LogCcUtils.i("jsc", "页面状态：认识");
                        tvButton01.setVisibility(View.VISIBLE);
                        tvButton02.setVisibility(View.VISIBLE);
                        break;
                    case PhaseDetailsBean.记错了_KEY:
                        LogCcUtils.i("jsc", "页面状态：记错了");
                        tvButton01.setVisibility(View.GONE);
                        tvButton02.setVisibility(View.VISIBLE);
                        break;
                    case PhaseDetailsBean.不认识_KEY:
                    case PhaseDetailsBean.答对_KEY:
                    case PhaseDetailsBean.答错_KEY:
                    case PhaseDetailsBean.看答案_KEY:
                        LogCcUtils.i("jsc", "页面状态：不认识系列-复习：" + mDetailsBean.getPageState());
                        tvButton01.setVisibility(View.GONE);
                        tvButton02.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // In this flow the page state is ignored: only the next button is offered and the star
            // bar is hidden.
            case MeowConstants.Phase_听音辩义:
                tvButton01.setVisibility(View.GONE);
                tvButton02.setVisibility(View.VISIBLE);
                starProgress.setVisibility(View.GONE);
                break;
            // Same layout rules as in the 背单词 branch, except that 答对_KEY has no case here, so the
            // buttons keep their earlier visibility for it; the failing states also show a toast.
            case MeowConstants.Phase_复习:
                switch (mDetailsBean.getPageState()) {
                    case PhaseDetailsBean.认识_KEY:
                        LogCcUtils.i("jsc", "页面状态：认识");
                        tvButton01.setVisibility(View.VISIBLE);
                        tvButton02.setVisibility(View.VISIBLE);
                        break;
                    case PhaseDetailsBean.记错了_KEY:
                        LogCcUtils.i("jsc", "页面状态：记错了");
                        tvButton01.setVisibility(View.GONE);
                        tvButton02.setVisibility(View.VISIBLE);
                        break;
                    case PhaseDetailsBean.不认识_KEY:
                    case PhaseDetailsBean.答错_KEY:
                    case PhaseDetailsBean.看答案_KEY:
                        LogCcUtils.i("jsc", "页面状态：不认识系列-复习：" + mDetailsBean.getPageState());
                        ToastUtils.show("答对次数清零");
                        tvButton01.setVisibility(View.GONE);
                        tvButton02.setVisibility(View.VISIBLE);
                        break;
                }
                setStar();
                break;
        }
    }

    /**
     * Copies the bean's star count into the StarProgress view.
     */
    private void setStar() {
        starProgress.setProgress(mDetailsBean.getStarProgress());
    }

    @Override
    protected void initData() {
        // Creates the DB helper only when none exists, since onDestroy sets the field to null.
        if (mDbOperationUtils == null) {
            mDbOperationUtils = new DbOperationUtils(App.mApplication);
        }
    }

    /**
     * Binds the views and registers this fragment as click listener for the six clickable views;
     * the button texts set here stay fixed, and later code only changes visibility.
     */
    private void initView() {
        starProgress = findViewById(R.id.star_progress);

        tvButton01 = findViewById(R.id.tv_button_01);
        tvButton02 = findViewById(R.id.tv_button_02);

        tvButton01.setText("记错了");
        tvButton02.setText("下一词");

        tvMoreExampleSentence = findViewById(R.id.tv_more_example_sentence);
        tvMoreTjyc = findViewById(R.id.tv_more_tjyc);
        tvWordName = findViewById(R.id.tv_word_name);
        tvAudio = findViewById(R.id.tv_audio);
        tvTrans = findViewById(R.id.tv_trans);
        tvSentenceContent = findViewById(R.id.tv_sentence_content);
        tvSentenceCn = findViewById(R.id.tv_sentence_cn);
        tvSynoHwds = findViewById(R.id.tv_syno_hwds);
        tvSynoPos = findViewById(R.id.tv_syno_pos);
        llSentenceContent = findViewById(R.id.ll_sentence_content);
        llSynoContent = findViewById(R.id.ll_syno_content);
        ivSentenceAudio = findViewById(R.id.iv_sentence_audio);
        setOnClickListener(tvButton01, tvButton02, tvMoreExampleSentence, tvMoreTjyc
                , tvAudio, ivSentenceAudio);
        ivFirstHint = findViewById(R.id.iv_first_hint);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phase_details;
    }

    /**
     * Subscribes, tied to this fragment as lifecycle owner, to two LiveEventBus channels: one
     * carrying the word to show, and one signalling that the phonetic display mode changed.
     */
    @Override
    protected void observable() {
        LiveEventBus.get("phase_details_key", PhaseDetailsBean.class).observe(this, new Observer<PhaseDetailsBean>() {
            @Override
            public void onChanged(PhaseDetailsBean phaseDetailsBean) {
                // The bean must be stored before initPageStatud, which reads it.
                mDetailsBean = phaseDetailsBean;
                initPageStatud();
                starProgress.setIntentType(mIntentType);
                tvWordName.setText(mDetailsBean.getWordConfigBean().getHeadWord());
                // setSoundmark builds the phonetic text from both the UK and US forms; the same
                // call is repeated when the audio mode changes.
                tvAudio.setText(PublicUntils.get().setSoundmark(mDetailsBean.getWordConfigBean().getLocalObj().getUkphone(), mDetailsBean.getWordConfigBean().getLocalObj().getUsphone()));
                tvTrans.setText(mDetailsBean.getWordConfigBean().getTranCn());
                // With no example sentence the whole sentence block is hidden; otherwise only the
                // first sentence and its translation are shown.
                if (mDetailsBean.getWordConfigBean().getLocalObj().getSentence().getSentences().size() == 0) {
                    llSentenceContent.setVisibility(View.GONE);
                } else {
                    llSentenceContent.setVisibility(View.VISIBLE);
                    String s_content = mDetailsBean.getWordConfigBean().getLocalObj().getSentence().getSentences().get(0).getSContent();
                    List<String> wordResult = new ArrayList<>();
                    wordResult.add(mDetailsBean.getWordConfigBean().getHeadWord());
                    @ColorInt int highlerColor = ContextCompat.getColor(getActivity(), R.color.common_primary_hight_red_color);
                    // The head word is highlighted inside the sentence in the
                    // common_primary_hight_red_color color; the click callback is empty, so
                    // tapping a highlighted word does nothing.
                    PublicKtUntils.INSTANCE.setHighlight(s_content, tvSentenceContent, wordResult, highlerColor, (view, word) -> {
                    });
                    tvSentenceCn.setText(mDetailsBean.getWordConfigBean().getLocalObj().getSentence().getSentences().get(0).getSCn());
                }

                // Only the first synonym group and its first head word are shown. The part of
                // speech gets a trailing dot when it has none, so w "glad", pos "adj" and tran
                // "happy" display as "glad   adj. happy".
                if (mDetailsBean.getWordConfigBean().getLocalObj().getSynoObj().getSynos().size() == 0) {
                    llSynoContent.setVisibility(View.GONE);
                } else {
                    llSynoContent.setVisibility(View.VISIBLE);
                    String pos = mDetailsBean.getWordConfigBean().getLocalObj().getSyno().getSynos().get(0).getPos();
                    if (!pos.contains(".")) {
                        pos += ".";
                    }
                    String tran = mDetailsBean.getWordConfigBean().getLocalObj().getSyno().getSynos().get(0).getTran();
                    String w = mDetailsBean.getWordConfigBean().getLocalObj().getSyno().getSynos().get(0).getHwds().get(0).getW();
                    tvSynoHwds.setText(w + "   " + pos + " " + tran);
                }
                // Intent type 3 shows the details silently; every other type plays the head word
                // (INTENT_WORD), then the first example sentence (INTENT_SENTENCE) if one exists.
                if (mIntentType != MeowConstants.Phase_看义选英) {
                    // Play the word first, then the first example sentence once it finishes
                    AudioUtils.get().setAudioListener(new AudioUtils.AudioListener() {
                        // Runs after the head word finishes and plays the first example sentence
                        // if there is one. The listener is cleared before the sentence starts, so
                        // the sentence's own end does not call playover again and restart it.
                        @Override
                        public void playover() {
                            if (mDetailsBean.getWordConfigBean().getLocalObj().getSentence().getSentences().size() != 0) {
                                String sentence = mDetailsBean.getWordConfigBean().getLocalObj().getSentence().getSentences().get(0).getSContent();
                                AudioUtils.get().setAudioListener(null).startPlay(getActivity(), sentence, AudioUtils.INTENT_SENTENCE);
                            }
                        }
                    }).startPlay(getActivity(), tvWordName.getText().toString(), AudioUtils.INTENT_WORD);
                }
            }
        });
        // The Boolean payload is ignored; the handler only re-renders the phonetic text from the
        // current bean, which must already be set.
        LiveEventBus.get("switch_audio_mode_key", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                tvAudio.setText(PublicUntils.get().setSoundmark(mDetailsBean.getWordConfigBean().getLocalObj().getUkphone(), mDetailsBean.getWordConfigBean().getLocalObj().getUsphone()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_more_example_sentence:
                // DoubleClickHelper makes a fast second tap return early, so it does not open a
                // second dialog.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // setCurrent selects the start position inside PhaseMoreDetailsDialog: 0 here and
                // 2 for tv_more_tjyc.
                new PhaseMoreDetailsDialog.Builder(getActivity()).setData(mDetailsBean).setCurrent(0).show();
                break;
            case R.id.tv_more_tjyc:
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                new PhaseMoreDetailsDialog.Builder(getActivity()).setData(mDetailsBean).setCurrent(2).show();
                break;
            case R.id.iv_sentence_audio:
                // Replays whatever text the sentence view holds, through the two-argument
                // startPlay.
                AudioUtils.get().startPlay(v.getContext(), tvSentenceContent.getText().toString());
                break;
            case R.id.tv_audio:
                AudioUtils.get().startPlay(v.getContext(), tvWordName.getText().toString());
                break;
            // Marks the bean as 记错了_KEY and resets its star count to 0, so the next button then
            // takes the reset path back to phase 1. The button hides itself, so it can be pressed
            // only once per shown word.
            case R.id.tv_button_01:
                tvButton01.setVisibility(View.GONE);
                tvButton02.setVisibility(View.VISIBLE);
                mDetailsBean.setPageState(PhaseDetailsBean.记错了_KEY).setStarProgress(0);
                ToastUtils.show("答对次数清零");
                setStar();
                break;
            case R.id.tv_button_02:
                clickNext();
                break;
        }
    }

    /**
     * Routes the current word when the next button is pressed. In the 背单词 and 复习 flows, passing
     * states move the same bean from stage 1 to 2 to 3; after stage 3 the word is stored as
     * studied and the next word is fetched. Failing states send the bean back to phase 1 after
     * resetLocal. Intent types with no case here do nothing.
     */
    private void clickNext() {
        switch (mIntentType) {
            case MeowConstants.Phase_背单词:
                switch (mDetailsBean.getPageState()) {
                    case PhaseDetailsBean.认识_KEY:
                    case PhaseDetailsBean.答对_KEY:
                        switch (mDetailsBean.getLocal_phaseWhich()) {
                            case PhaseDetailsBean.阶段1_KEY:
                                // phase_key selects the phase to show and the phase02 data channel
                                // carries the same bean to it; the word is not stored yet.
                                LiveEventBus.get("phase_key").post(BusChannelKt.phase_02_post);
                                LiveEventBus.get("phase02_data_key").post(mDetailsBean);
                                break;
                            case PhaseDetailsBean.阶段2_KEY:
                                LiveEventBus.get("phase_key").post(BusChannelKt.phase_03_post);
                                LiveEventBus.get("phase03_data_key").post(mDetailsBean);
                                break;
                            case PhaseDetailsBean.阶段3_KEY:
                                //统计已学单词
                                LogCcUtils.i("插入已学单词：" + GsonFactory.getSingletonGson().toJson(mDetailsBean));
                                // Stores the finished word with its error count; the word rank is
                                // saved as a string.
                                mDbOperationUtils.insertStudy(new StudyTable()
                                        .setServiceWordId(mDetailsBean.getWordConfigBean().getServiceWordId())
                                        .setIntentType(mIntentType)
                                        .setHeadWord(mDetailsBean.getWordConfigBean().getHeadWord())
                                        .setTranCn(mDetailsBean.getWordConfigBean().getTranCn())
                                        .setBookId(mDetailsBean.getWordConfigBean().getBookId())
                                        .setErrorNum(mDetailsBean.getErrorNumber())
                                        .setWorkRank(String.valueOf(mDetailsBean.getWordConfigBean().getWordRank()))
                                );
                                // A null next word ends the list: the activity is finished and the
                                // completion screen is launched. finish() only schedules the
                                // close, so getActivity() still returns the activity for the
                                // launch.
                                PhaseDetailsBean wordNext = PublicUntils.get().getWordNext();
                                if (wordNext == null) {
                                    getActivity().finish();
                                    WordBookCompleteActivity.startActivity(getActivity(), mIntentType);
                                } else {
                                    LiveEventBus.get("phase_key").post(BusChannelKt.phase_01_post);
                                    LiveEventBus.get("phase01_data_key").post(wordNext);
                                    // parent_word_progress is posted only when a new word is sent,
                                    // not when the same word moves between stages.
                                    LiveEventBus.get("parent_word_progress").post(true);
                                }
                                break;
                        }
                        break;
                    case PhaseDetailsBean.不认识_KEY:
                    case PhaseDetailsBean.记错了_KEY:
                    case PhaseDetailsBean.答错_KEY:
                    case PhaseDetailsBean.看答案_KEY:
                        LiveEventBus.get("phase_key").post(BusChannelKt.phase_01_post);
                        // resetLocal's return value is posted, so the same word restarts at phase
                        // 1 rather than a new word being fetched.
                        LiveEventBus.get("phase01_data_key").post(mDetailsBean.resetLocal());
                        break;
                }
                break;
            // The six quiz flows have a single stage: a pass counts only when the bean is at
            // 阶段1_KEY, and states such as 不认识_KEY or 记错了_KEY have no case, so the button then does
            // nothing.
            case MeowConstants.Phase_看英选义:
            case MeowConstants.Phase_听音辩义:
            case MeowConstants.Phase_看义选英:
            case MeowConstants.Phase_错词本_看英选义:
            case MeowConstants.Phase_错词本_听音辩义:
            case MeowConstants.Phase_错词本_看义选英:
                switch (mDetailsBean.getPageState()) {
                    case PhaseDetailsBean.认识_KEY:
                    case PhaseDetailsBean.答对_KEY:
                        if (mDetailsBean.getLocal_phaseWhich() == PhaseDetailsBean.阶段1_KEY) {
                            LogCcUtils.i("Phase_看英选义-已学单词：" + GsonFactory.getSingletonGson().toJson(mDetailsBean));
                            // Unlike the 背单词 row, this one also stores the practice type and the
                            // review total size.
                            mDbOperationUtils.insertStudy(new StudyTable()
                                    .setServiceWordId(mDetailsBean.getWordConfigBean().getServiceWordId())
                                    .setIntentType(mIntentType)
                                    .setPracticeType(mDetailsBean.getPracticeType())
                                    .setHeadWord(mDetailsBean.getWordConfigBean().getHeadWord())
                                    .setTranCn(mDetailsBean.getWordConfigBean().getTranCn())
                                    .setBookId(mDetailsBean.getWordConfigBean().getBookId())
                                    .setErrorNum(mDetailsBean.getErrorNumber())
                                    .setWorkRank(String.valueOf(mDetailsBean.getWordConfigBean().getWordRank()))
                                    .setReViewTotalSize(mDetailsBean.getWordConfigBean().getReviewWordTotalSize())
                            );
                            PhaseDetailsBean wordNext = PublicUntils.get().getWordNext();
                            if (wordNext == null) {
                                getActivity().finish();
                                // In the quiz flows the completion screen is TrainCompleteActivity
                                // rather than WordBookCompleteActivity.
                                TrainCompleteActivity.startActivity(getActivity(), mIntentType);
                            } else {
                                LiveEventBus.get("phase_key").post(BusChannelKt.phase_01_post);
                                LiveEventBus.get("phase01_data_key").post(wordNext);
                                LiveEventBus.get("parent_word_progress").post(true);
                            }
                        }
                        break;
                    case PhaseDetailsBean.答错_KEY:
                    case PhaseDetailsBean.看答案_KEY:
                        // A failed word is not stored: trainError is called, then the next word
                        // from getWordNext is posted straight to phase 1 along with a progress
                        // update.
                        PublicUntils.get().trainError();
                        LiveEventBus.get("phase_key").post(BusChannelKt.phase_01_post);
                        LiveEventBus.get("phase01_data_key").post(PublicUntils.get().getWordNext());
                        LiveEventBus.get("parent_word_progress").post(true);
                        break;
                }
                break;
            // Review runs the same three-stage path as 背单词, with two differences at stage 3: the
            // completion screen is TrainCompleteActivity, and the next word goes straight to phase
            // 3 instead of phase 1.
            case MeowConstants.Phase_复习:
                switch (mDetailsBean.getPageState()) {
                    case PhaseDetailsBean.认识_KEY:
                    case PhaseDetailsBean.答对_KEY:
                        switch (mDetailsBean.getLocal_phaseWhich()) {
                            case PhaseDetailsBean.阶段1_KEY:
                                LiveEventBus.get("phase_key").post(BusChannelKt.phase_02_post);
                                LiveEventBus.get("phase02_data_key").post(mDetailsBean);
                                break;
                            case PhaseDetailsBean.阶段2_KEY:
                                LiveEventBus.get("phase_key").post(BusChannelKt.phase_03_post);
                                LiveEventBus.get("phase03_data_key").post(mDetailsBean);
                                break;
                            case PhaseDetailsBean.阶段3_KEY:
                                //统计已学单词
                                LogCcUtils.i("复习插入已学单词：" + GsonFactory.getSingletonGson().toJson(mDetailsBean));
                                mDbOperationUtils.insertStudy(new StudyTable()
                                        .setIntentType(mIntentType)
                                        .setServiceWordId(mDetailsBean.getWordConfigBean().getServiceWordId())
                                        .setHeadWord(mDetailsBean.getWordConfigBean().getHeadWord())
                                        .setTranCn(mDetailsBean.getWordConfigBean().getTranCn())
                                        .setBookId(mDetailsBean.getWordConfigBean().getBookId())
                                        .setErrorNum(mDetailsBean.getErrorNumber())
                                        .setWorkRank(String.valueOf(mDetailsBean.getWordConfigBean().getWordRank()))
                                        .setReViewTotalSize(mDetailsBean.getWordConfigBean().getReviewWordTotalSize())
                                );
                                PhaseDetailsBean wordNext = PublicUntils.get().getWordNext();
                                if (wordNext == null) {
                                    getActivity().finish();
                                    TrainCompleteActivity.startActivity(getActivity(), mIntentType);
                                } else {
                                    // The next review word starts at phase 3, skipping stages 1
                                    // and 2.
                                    LiveEventBus.get("phase_key").post(BusChannelKt.phase_03_post);
                                    LiveEventBus.get("phase03_data_key").post(wordNext);
                                    LiveEventBus.get("parent_word_progress").post(true);
                                }
                                break;
                        }
                        break;
                    case PhaseDetailsBean.不认识_KEY:
                    case PhaseDetailsBean.记错了_KEY:
                    case PhaseDetailsBean.答错_KEY:
                    case PhaseDetailsBean.看答案_KEY:
                        // Same reset as in 背单词: the current word goes back to phase 1 after
                        // resetLocal.
                        LiveEventBus.get("phase_key").post(BusChannelKt.phase_01_post);
                        LiveEventBus.get("phase01_data_key").post(mDetailsBean.resetLocal());
                        break;
                }
                break;
        }
    }


    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden; this will
     * be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the hint is removed at once and its pending hide action is cancelled, since
        // the view is already gone.
        if (hidden) {
            ivFirstHint.setVisibility(View.GONE);
            if (runnable != null) {
                removeCallbacks(runnable);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes the DB helper and clears the field; initData creates a new one only if the field
        // is null.
        super.onDestroy();
        mDbOperationUtils.closeDb();
        mDbOperationUtils = null;
    }
}
