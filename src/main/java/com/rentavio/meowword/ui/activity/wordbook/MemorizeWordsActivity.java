/*
 * Runs one word session (study, review, or a training mode) by swapping four fragments: phase 1,
 * 2, 3 and details. LiveEventBus channels drive it. A sticky "loading_data" JSON string delivers
 * the word list, which is parsed and stored in the PublicUntils singleton. Only then are the
 * fragments and FragmentChangeManager built. "phase_key" events switch fragments.
 * "complete_loading_key" sends the first word to the phase 1 or phase 3 channel.
 * "parent_word_progress" refreshes the progress text, the progress bar and the familiar flag. The
 * familiar button marks or unmarks the current word on the server and, when marking, moves the
 * session to the next word.
 */
package com.rentavio.meowword.ui.activity.wordbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyHttp;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.app.AppFragment;
import com.rentavio.meowword.bean.eventbus.PhaseDetailsBean;
import com.rentavio.meowword.db.bean.StudyTable;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.db.tool.DbOperationUtils;
import com.rentavio.meowword.http.api.DeleteBookApi;
import com.rentavio.meowword.http.api.SaveFamiliarApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.manager.FragmentChangeManager;
import com.rentavio.meowword.other.BusChannelKt;
import com.rentavio.meowword.other.DataUntils;
import com.rentavio.meowword.other.DateUtils;
import com.rentavio.meowword.other.DoubleClickHelper;
import com.rentavio.meowword.other.LogCcUtils;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.other.PlayMgr;
import com.rentavio.meowword.other.PublicUntils;
import com.rentavio.meowword.ui.dialog.BookMoreDialog;
import com.rentavio.meowword.ui.dialog.MeowSimpleDialog;
import com.rentavio.meowword.ui.fragment.Phase01Fragment;
import com.rentavio.meowword.ui.fragment.Phase02Fragment;
import com.rentavio.meowword.ui.fragment.Phase03Fragment;
import com.rentavio.meowword.ui.fragment.PhaseDetailsFragment;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class MemorizeWordsActivity extends AppActivity {

    /**
     * type is compared against the MeowConstants.Phase_* values throughout the class. practiceType
     * is handed to PublicUntils together with the parsed word list.
     */
    public static void startActivity(Context context, int type, int practiceType) {
        Intent intent = new Intent(context, MemorizeWordsActivity.class);
        intent.putExtra(INTENT_TYPE, type);
        intent.putExtra(PRACTICE_TYPE, practiceType);

        context.startActivity(intent);
    }

    private static final String INTENT_TYPE = "INTENT_TYPE";
    private static final String PRACTICE_TYPE = "PRACTICE_TYPE";
    private static final String INTENT_DATA = "INTENT_DATA";
    private static final String INTENT_KEY_IN_FRAGMENT_INDEX = "fragmentIndex";


    private ShapeLinearLayout llTitleBar;

    private TextView tvProgress;
    private ImageView ivBack, ivShuxi, ivMore;
    private ProgressBar progress_word;

    /**
     * Read once in initWidget. It decides which data channel gets the first word, which fragment
     * review starts on, and which completion screen opens when the words run out.
     */
    private int mIntentType;

    /**
     * Mirrors whether the current word's familiar value is 1. It is refreshed on every
     * "parent_word_progress" event. onClick uses it to send 0 (unmark) when true and 1 (mark)
     * otherwise.
     */
    private boolean isShuxi = false;

    private FragmentTransaction mFragmentTransaction;
    private FragmentChangeManager mFragmentChangeManager;
    /**
     * Filled in initFragment in the order phase 1, phase 2, phase 3, details, then handed to
     * FragmentChangeManager.
     */
    ArrayList<AppFragment> mFragmentList = new ArrayList<>();

    private AppFragment mPhaseFragment01, mPhaseFragment02, mPhaseFragment03;
    private PhaseDetailsFragment mPhaseDetailsFragment;

    /**
     * Created in initData, then closed and set to null in onDestroy.
     */
    private DbOperationUtils mDbOperationUtils;
    private List<WordConfigBean> mWordConfigBeans;
    private Observer<String> mLoadingObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memorize_words;
    }

    @Override
    protected void initWidget() {
        mIntentType = getInt(INTENT_TYPE);

        initView();

        // Adds a top margin to the title bar so it starts below the status bar.
        ImmersionBar.setTitleBarMarginTop(this, llTitleBar);

        // Registers every bus listener. The sticky "loading_data" observer also receives a value
        // that was posted before this activity existed.
        observable();
    }

    private void initView() {
        llTitleBar = findViewById(R.id.ll_title_bar);
        ivBack = findViewById(R.id.iv_back);
        tvProgress = findViewById(R.id.tv_progress);
        ivShuxi = findViewById(R.id.iv_shuxi);
        ivMore = findViewById(R.id.iv_more);
        progress_word = findViewById(R.id.progress_word);

        setOnClickListener(ivBack, ivShuxi, ivMore);
    }


    private void observable() {
        LiveEventBus.get("phase_key", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Keeps the fallback label when the value matches none of the phase
                        // constants. Only the phase 1 case also resets the familiar button's icon.
                        String phaseText = "异常";
                        switch (integer) {
                            case BusChannelKt.phase_01_post:
                                phaseText = "阶段1";
                                ivShuxi.setImageResource(R.mipmap.familiar_words_icon);
                                break;
                            case BusChannelKt.phase_02_post:
                                phaseText = "阶段2";
                                break;
                            case BusChannelKt.phase_03_post:
                                phaseText = "阶段3";
                                break;
                            case BusChannelKt.phase_details_post:
                                phaseText = "详情";
                                break;
                        }
                        LogCcUtils.i("jsc", "切换至页面阶段:" + phaseText);
                        ToastUtils.debugShow("切换至页面阶段:" + phaseText);

                        // Depends on mFragmentChangeManager, which initFragment creates only after
                        // "loading_data" has delivered the word list.
                        mFragmentChangeManager.setFragments(integer);
                    }
                });
        LiveEventBus.get("complete_loading_key", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Review sends the first word to the phase 3 channel. Study and the six
                        // training modes send it to phase 1. Any other type posts no word, but the
                        // progress refresh below still runs.
                        if (mIntentType == MeowConstants.Phase_背单词) {
                            LiveEventBus.get("phase01_data_key").post(PublicUntils.get().getWordNext());
                        } else if (mIntentType == MeowConstants.Phase_复习) {
                            LiveEventBus.get("phase03_data_key").post(PublicUntils.get().getWordNext());
                        } else if (mIntentType == MeowConstants.Phase_看英选义 || mIntentType == MeowConstants.Phase_听音辩义 || mIntentType == MeowConstants.Phase_看义选英 || mIntentType == MeowConstants.Phase_错词本_看英选义 || mIntentType == MeowConstants.Phase_错词本_听音辩义 || mIntentType == MeowConstants.Phase_错词本_看义选英) {
                            LiveEventBus.get("phase01_data_key").post(PublicUntils.get().getWordNext());
                        }

                        // Once the first word is out, asks the progress listener to redraw for it.
                        LiveEventBus.get("parent_word_progress")
                                .post(true);
                    }
                });
        LiveEventBus.get("parent_word_progress", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Reads the word PublicUntils currently points at, so this must run after
                        // a word has been taken with getWordNext.
                        isShuxi = PublicUntils.get()
                                .getWordCurrent()
                                .getWordConfigBean()
                                .getFamiliar() == 1;

                        // Example: at position 3 in a list of 20 words, this shows "进度 3/20" and
                        // the bar sits at 3 of the max of 20 set in the loading observer.
                        tvProgress.setText(String.format("进度 %s/%s", PublicUntils.get().getWordPosition(), PublicUntils.get().getWordConfigBeans().size()));
                        progress_word.setProgress(PublicUntils.get().getWordPosition());
                    }
                });

        // Kept in a field because observeStickyForever is not tied to the activity lifecycle.
        // onDestroy has to remove it by reference.
        mLoadingObserver = new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mWordConfigBeans = GsonFactory.getSingletonGson().fromJson(s, new TypeToken<List<WordConfigBean>>() {
                }.getType());

                // From here on, getWordNext, getWordCurrent and getWordPosition all read the list,
                // mode and practice type stored in the singleton.
                PublicUntils.get().setWordConfigBeans(mIntentType, getInt(PRACTICE_TYPE), mWordConfigBeans);
                DateUtils.getInstance().startRecordTime();

                // Sets the bar's maximum to the word count so that setProgress(position) fills the
                // bar exactly at the last word.
                progress_word.setMax(PublicUntils.get().getWordConfigBeans().size());

                initFragment();
            }
        };
        LiveEventBus.get("loading_data", String.class)
                .observeStickyForever(mLoadingObserver);
    }

    /**
     * Routes the system back button through the same confirmation dialog as the back arrow instead
     * of finishing at once.
     */
    @Override
    public void onBackPressed() {
        closePage();
    }

    private void closePage() {
        MeowSimpleDialog.Builder builder = new MeowSimpleDialog.Builder(getActivity());
        builder.setTopIcon(R.mipmap.dialog_meow_exit_icon)
                .setContent("本次单词还没有完成哦~要不再坚持一下？")
                .setOnDisAgreeListener("离开", view -> {
                    // Starts syncing study data and finishes the page without waiting for it. The
                    // success callback does nothing.
                    DataUntils.get().synStudyData(new DataUntils.ICommonListener<List<StudyTable>>() {
                        @Override
                        public void onSuccess(List<StudyTable> data) {

                        }
                    });

                    builder.dismiss();
                    finish();
                })
                .setOnAgreeListener("继续学习", view -> {
                    builder.dismiss();
                })
                .show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
        if (id == R.id.iv_back) {
            closePage();
        } else if (id == R.id.iv_shuxi) {
            //熟悉单词
            if (DoubleClickHelper.isOnDoubleClick()) {
                return;
            }

            // decodeBool returns false while the key is unset. The first tap ever therefore only
            // sets the flag and shows the explanation dialog, whose confirm button marks the word.
            // Every later tap toggles the mark directly.
            MMKV kv = MMKV.defaultMMKV();
            boolean shuxiSeen = kv.decodeBool("KEY_SHUXI_KEY");
            if (!shuxiSeen) {
                kv.encode("KEY_SHUXI_KEY", true);
                shuxiFirst();
                return;
            }

            // A word currently marked familiar is unmarked with 0; otherwise it is marked with 1.
            requestSavaFamiliar(this.isShuxi ? 0 : 1);
        } else if (id == R.id.iv_more) {
            // 更多
            new BookMoreDialog.Builder(getActivity())
                    .show();
        }
    }

    @Override
    protected void initData() {
        // Creates the database helper only once, even if initData runs again.
        if (mDbOperationUtils == null) {
            mDbOperationUtils = new DbOperationUtils(getActivity());
        }
    }

    /**
     * Without the super call, the framework saves no view or fragment state for this activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initFragment() {
        // Each fragment receives the session mode, so they can tell study, review and training
        // apart.
        mPhaseFragment01 = Phase01Fragment.newInstance(mIntentType);
        mPhaseFragment02 = Phase02Fragment.newInstance(mIntentType);
        mPhaseFragment03 = Phase03Fragment.newInstance(mIntentType);
        mPhaseDetailsFragment = PhaseDetailsFragment.newInstance(mIntentType);

        mFragmentList.add(mPhaseFragment01);
        mFragmentList.add(mPhaseFragment02);
        mFragmentList.add(mPhaseFragment03);
        mFragmentList.add(mPhaseDetailsFragment);

        mFragmentChangeManager = new FragmentChangeManager(getSupportFragmentManager(), R.id.fragment_content,
                mFragmentList);

        // Only review selects a fragment here, going straight to phase 3. The other modes wait for
        // a "phase_key" event to pick one.
        if (mIntentType == MeowConstants.Phase_复习) {
            mFragmentChangeManager.setFragments(BusChannelKt.phase_03_post);
        }
    }

    private void shuxiFirst() {
        MeowSimpleDialog.Builder builder = new MeowSimpleDialog.Builder(getActivity());
        builder.setTopIcon(R.mipmap.dialog_meow_icon)
                .setOnDisAgreeListener("取消", view -> {
                    builder.dismiss();
                })
                .setOnAgreeListener("确定", view -> {
                    builder.dismiss();

                    requestSavaFamiliar(1);
                })
                .setContent("该单词将不会出现在未来的" + " 学习或复习中可去工具箱查看熟悉词哦~")
                .show();
    }


    private void requestSavaFamiliar(int addFamiliar) {
        // Captured before the request, so the callback updates and records this word even if the
        // session has moved on by the time the response arrives.
        WordConfigBean wordConfigBean = PublicUntils.get().getWordCurrent().getWordConfigBean();
        EasyHttp.post(MemorizeWordsActivity.this)
                .api(new SaveFamiliarApi()
                        .setWordRank(String.valueOf(wordConfigBean.getWordRank()))
                        .setAddFamiliar(addFamiliar)
                        .setBookId(wordConfigBean.getBookId())
                        .setHeadWord(wordConfigBean.getHeadWord())
                        .setTranCn(wordConfigBean.getTranCn())
                )
                .request(new HttpMeowCallback<HttpData<List<DeleteBookApi.Bean>>>() {
                    @Override
                    public void onSuccess(HttpData<List<DeleteBookApi.Bean>> data) {
                        ToastUtils.show("操作成功");

                        // An unmarked word stays in the session, and the next tap marks it again.
                        if (addFamiliar == 0) {
                            wordConfigBean.setFamiliar(0);
                            isShuxi = false;
                            return;
                        }

                        // Marking a word familiar stores a local study row flagged as familiar,
                        // with the word's current error count and review total.
                        mDbOperationUtils.insertStudy(new StudyTable()
                                .setIntentType(mIntentType)
                                .setServiceWordId(wordConfigBean.getServiceWordId())
                                .setHeadWord(wordConfigBean.getHeadWord())
                                .setTranCn(wordConfigBean.getTranCn())
                                .setBookId(wordConfigBean.getBookId())
                                .setErrorNum(PublicUntils.get().getWordCurrent().getErrorNumber())
                                .setWorkRank(String.valueOf(wordConfigBean.getWordRank()))
                                .setReViewTotalSize(wordConfigBean.getReviewWordTotalSize())
                                .setIsFamiliarWords(1));

                        // Advances the session past the marked word. A null result means the list
                        // is used up.
                        PhaseDetailsBean bean = PublicUntils.get().getWordNext();
                        if (bean == null) {
                            // Study mode then opens WordBookCompleteActivity. Every other mode
                            // opens TrainCompleteActivity. Either way, this page finishes first.
                            getActivity().finish();
                            if (mIntentType == MeowConstants.Phase_背单词) {
                                WordBookCompleteActivity.startActivity(getActivity(), mIntentType);
                            } else {
                                TrainCompleteActivity.startActivity(getActivity(), mIntentType);
                            }
                            return;
                        }

                        // Switches the fragment before posting the word, so the fragment that
                        // receives it is the one being shown. Review stays in phase 3; every other
                        // mode returns to phase 1.
                        if (mIntentType == MeowConstants.Phase_复习) {
                            LiveEventBus.get("phase_key").post(BusChannelKt.phase_03_post);
                            LiveEventBus.get("phase03_data_key").post(bean);
                        } else {
                            LiveEventBus.get("phase_key").post(BusChannelKt.phase_01_post);
                            LiveEventBus.get("phase01_data_key").post(bean);
                        }

                        // Redraws the progress and refreshes isShuxi for the new current word.
                        LiveEventBus.get("parent_word_progress")
                                .post(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the forever observer so it no longer runs after this activity is gone.
        if (mLoadingObserver != null) {
            LiveEventBus.get("loading_data", String.class)
                    .removeObserver(mLoadingObserver);
        }

        // Closes the helper that initData opened and drops the reference to it.
        mDbOperationUtils.closeDb();
        mDbOperationUtils = null;

        // Clears the session's word state in the singleton and pauses the shared media player.
        PublicUntils.get().destoryWord();
        PlayMgr.getInstance().getMediaPlayer().pause();
    }
}
