/*
 * Shows a progress bar that climbs toward 100 while it gathers the word list for a study, review,
 * practice or wrong-word session, then hands that list to MemorizeWordsActivity. start80Progress
 * runs a loop that schedules itself and pauses once progress passes 80, calling requestWords.
 * requestWords syncs local study data, then either parses the wrong-word JSON from the intent or
 * asks the server through requestQueryList. assembleWordList matches the server words against
 * local database rows through assembleNetToDao, then sets isComplete and restarts the loop, which
 * runs on to the hand-off. The database helper exists only between initData and onDestroy.
 */
package com.rentavio.meowword.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.App;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.db.tool.DbOperationUtils;
import com.rentavio.meowword.http.api.QueryLisLearntApi;
import com.rentavio.meowword.http.api.QueryListReviewApi;
import com.rentavio.meowword.http.api.train.QueryListTrainApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.other.DataUntils;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.ui.activity.wordbook.MemorizeWordsActivity;
import com.rentavio.meowword.widget.CarProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取进度页
 */
public class LoadingActivity extends AppActivity {
    /**
     * Extra keys shared by the launchers. INTENT_TYPE picks the word source in requestWords
     * and requestQueryList.
     */
    private static final String INTENT_TYPE                  = "INTENT_TYPE";
    private static final String PRACTICE_TYPE                  = "PRACTICE_TYPE";
    /**
     * Copied into every matched word by assembleNetToDao.
     */
    private static final String REVIEW_WORDTOTAL                  = "REVIEW_WORDTOTAL";
    private static final String WRONG_DATA                  = "WRONG_DATA";
    /**
     * Read once in initWidget and compared against MeowConstants phases to choose where the words
     * come from.
     */
    private int mIntentType;
    private ImageView ivBack;
    private CarProgressBar progressBar;
    /**
     * Bar value, starting at 0 and rising by 2 per tick; the loop stops to fetch at 82 and hands
     * off at 102.
     */
    int progress=0;
    /**
     * Set only after a non-empty word list is assembled; until then the loop halts once progress
     * passes 80.
     */
    boolean isComplete=false;
    private DbOperationUtils mDbOperationUtils;
    /**
     * The list handed to the next screen, always passed as start80Progress's argument; it is
     * filled by assembleNetToDao and cleared before each server result is matched.
     */
    private List<WordConfigBean> mWordConfigBeans=new ArrayList<>();
    /**
     * 错词进入
     * @param context
     * @param type
     * @param review_wordtotal 状态下总词数
     */
    public static void startWrongActivity(Context context,int type,int review_wordtotal,String wrong_data) {
        // Used for types 5, 6 and 7. wrong_data must be a JSON list of QueryLisLearntApi.Bean,
        // because requestWords parses it as that type.
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.putExtra(INTENT_TYPE, type);
        intent.putExtra(WRONG_DATA, wrong_data);
        intent.putExtra(REVIEW_WORDTOTAL, review_wordtotal);
        context.startActivity(intent);
    }
    /**
     * 学习进入
     * @param context
     * @param type
     */
    public static void startActivity(Context context,int type) {
        // Carries only the type; no review total or wrong-word data is added.
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.putExtra(INTENT_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * 复习进入
     * @param context
     * @param type
     * @param review_wordtotal 状态下总词数
     */
    public static void startReviewActivity(Context context,int type,int review_wordtotal) {
        // Carries no WRONG_DATA, so it suits only the types that requestQueryList handles.
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.putExtra(INTENT_TYPE, type);
        intent.putExtra(REVIEW_WORDTOTAL, review_wordtotal);
        context.startActivity(intent);
    }
    /**
     * 练习进入
     * @param context
     * @param loading_type
     * @param type 练习类型
     * @param review_wordtotal 状态下总词数
     */
    public static void startTrainActivity(Context context,int loading_type,int type,int review_wordtotal) {
        // loading_type is stored as INTENT_TYPE and selects the practice request; type is stored
        // as PRACTICE_TYPE, sent with that request and passed on to MemorizeWordsActivity.
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.putExtra(INTENT_TYPE, loading_type);
        intent.putExtra(PRACTICE_TYPE, type);
        intent.putExtra(REVIEW_WORDTOTAL, review_wordtotal);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }
    @Override
    protected void initWidget() {
        mIntentType = getInt(INTENT_TYPE);
        initView();
        // Moves the back button down by the status-bar height so it sits below the immersive
        // status bar.
        ImmersionBar.setTitleBarMarginTop(this,
                ivBack);
        observable();

    }

    private void observable() {
        // Observed with this screen as lifecycle owner, so the subscription ends with it; a posted
        // true closes the screen and false is ignored.
        LiveEventBus.get("loading_finish", Boolean.class).observe(this, ac -> {
            if (ac){
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Created before the loop starts, so assembleNetToDao, which runs only after the loop
        // passes 80, has its helper.
        mDbOperationUtils = new DbOperationUtils(App.mApplication);
        progress=0;
        start80Progress(mWordConfigBeans);
    }

    /**
     * Each call either hands off, starts the fetch, or schedules itself again after 1 ms. Trace:
     * ticks show 0, 2, … 80 and leave progress at 82, so 82 > 80 with isComplete false calls
     * requestWords and the loop halts; once the words arrive it resumes at 82, shows 82 to 100,
     * and reaches 102, which passes 100 and opens the next screen.
     */
    private void start80Progress(List<WordConfigBean> beans) {
        if (progress>100){
            //进入学习数据页
            MemorizeWordsActivity.startActivity(LoadingActivity.this, mIntentType,getInt(PRACTICE_TYPE));
            // The list is posted as JSON on loading_data right after the memorize screen is
            // started, then this screen closes.
            LiveEventBus.get("loading_data").post(GsonFactory.getSingletonGson().toJson(beans));
            finish();
            return;
        }
        if (progress>80 && !isComplete){
            // Returns without scheduling another tick; assembleWordList restarts the loop once
            // isComplete is set, and every failure path closes the screen instead.
            requestWords( App.getLoginInfo().getUser().getBookId());
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("jsc", "LoadingActivity-run:" + progress);
                // The bar is set before the increment, so the last value shown is 100.
                progressBar.setProgress(progress);
                progress=progress+2;
                start80Progress(mWordConfigBeans);
            }
        }, 1);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        progressBar = findViewById(R.id.progress_bar);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here stops the flow; the sync and book-config callbacks then return
                // early through their isDestroyed checks.
                finish();
            }
        });
    }

    private void requestWords(String bookId) {
        //同步本地学习数据
        DataUntils.get().synStudyData(mData -> {
            // The sync outlives this screen; once it is destroyed its database helper is gone.
            if (isDestroyed()) return;
            //错词类型直接使用传入的数据
            if (mIntentType == MeowConstants.Phase_错词本_看英选义 || mIntentType == MeowConstants.Phase_错词本_听音辩义 || mIntentType == MeowConstants.Phase_错词本_看义选英){
                // Wrong-word phases parse WRONG_DATA as a list of QueryLisLearntApi.Bean and go
                // straight to matching, with no server request.
                assembleWordList(GsonFactory.getSingletonGson().fromJson(getString(WRONG_DATA), new TypeToken<List<QueryLisLearntApi.Bean>>() {}.getType()));
            }else{
                requestQueryList(bookId);
            }
        });


    }

    private void requestQueryList(String bookId) {
        // The request is bound to this screen; its api is chosen by phase: review, learn, or one
        // of the three practice phases.
        PostRequest postRequest = EasyHttp.post(this);

        if (mIntentType == MeowConstants.Phase_复习){
            postRequest.api(new QueryListReviewApi().setBookId(App.getLoginInfo().getUser().getBookId()));
        }else if (mIntentType == MeowConstants.Phase_背单词){
            postRequest.api(new QueryLisLearntApi().setBookId(bookId));
        }else if (mIntentType == MeowConstants.Phase_看英选义 || mIntentType == MeowConstants.Phase_听音辩义 || mIntentType == MeowConstants.Phase_看义选英){
            // Practice sends the phase itself as the type, together with PRACTICE_TYPE from the
            // intent.
            postRequest.api(new QueryListTrainApi()
                    .setType(mIntentType)
                    .setPracticeType(getInt(PRACTICE_TYPE))
                    .setBookId(bookId));
        }
        postRequest.request(new HttpMeowCallback<HttpData<List<QueryLisLearntApi.Bean>>>(){
            @Override
            public void onSuccess(HttpData<List<QueryLisLearntApi.Bean>> data) {
                // Cleared so that a repeated success does not pile words onto an earlier match.
                mWordConfigBeans.clear();

                assembleWordList(data.getData());
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Any failure shows the exception message and closes the screen, leaving the loop
                // stopped at 82.
                ToastUtils.show( e.getMessage());
                finish();
            }
        });
    }

    private void assembleNetToDao(List<QueryLisLearntApi.Bean> data) {
        // Keeps only server words with a local row matching book id and word rank; the rest are
        // dropped without notice. Each match takes the server translation, id and familiar flag,
        // plus the review total from the intent.
        for (int i=0;i<data.size();i++){
            QueryLisLearntApi.Bean bean = data.get(i);
            WordConfigBean wordConfigBean = mDbOperationUtils.queryBookIdWorkRank(bean.getBookId(),bean.getWordRanktoInt());
            if (wordConfigBean != null){
                wordConfigBean.setTranCn(bean.getTranCn());
                wordConfigBean.setServiceWordId(bean.getId());
                wordConfigBean.setReviewWordTotalSize(getInt(REVIEW_WORDTOTAL));
                wordConfigBean.setFamiliar(bean.getFamiliar());
                mWordConfigBeans.add(wordConfigBean);
            }

        }
    }

    private void assembleWordList(List<QueryLisLearntApi.Bean> data) {
        // An empty server or wrong-word list ends here, before any database lookup.
        if (data.size()==0){
            ToastUtils.show("该词书暂无数据.");
            finish();
            return;
        }

        //拼接数据库词表数据

        assembleNetToDao(data);
        // No server word found a local row: fetch the book config for the logged-in book, then
        // match the same list once more.
        if (mWordConfigBeans.size()==0){
            ToastUtils.show("正在拉取词书中...");
            DataUntils.get().getBookConfig(App.getLoginInfo().getUser().getBookId(), new DataUntils.ICommonListener() {
                @Override
                public void onSuccess(Object mUserInfoBean) {
                    // The fetch outlives this screen; once it is destroyed its database helper is gone.
                    if (isDestroyed()) return;
                    assembleNetToDao(data);
                    // A second empty match gives up with a toast and does not retry.
                    if (mWordConfigBeans.size()==0){
                        ToastUtils.show("该词书本地暂无配对数据，请稍后重试");
                        finish();
                        return;
                    }
                    // Lets start80Progress pass 80 and run through to the hand-off.
                    isComplete=true;
                    start80Progress(mWordConfigBeans);
                }
            });
        }else{
            isComplete=true;
            start80Progress(mWordConfigBeans);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the helper is gone, so later async callbacks must check isDestroyed before
        // touching it, as the existing ones do.
        mDbOperationUtils.closeDb();
        mDbOperationUtils=null;
    }
}
