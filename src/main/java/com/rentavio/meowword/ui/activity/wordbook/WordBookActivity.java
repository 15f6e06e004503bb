/*
 * Shows the home page of the current word book: its name, cover, completion progress and today's
 * new and review counts. It also links to study, review, reset, changing the plan, switching books
 * and the word lists. requestData runs on every resume and after a successful reset or plan
 * change; it fetches SelectHomeApi for the book id in App's login info and stores the result in
 * mBean, which the click handlers read. Reset and plan changes go through dialogs and refresh the
 * page only once the server reports success.
 */
package com.rentavio.meowword.ui.activity.wordbook;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.rentavio.meowword.App;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.http.api.LoginApi;
import com.rentavio.meowword.http.api.ResetBookApi;
import com.rentavio.meowword.http.api.SetPlanBookApi;
import com.rentavio.meowword.http.api.study.SelectHomeApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.other.FileUtils;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.ui.activity.FamiliarWordsActivity;
import com.rentavio.meowword.ui.activity.LoadingActivity;
import com.rentavio.meowword.ui.activity.MyWordListActivity;
import com.rentavio.meowword.ui.activity.MyWrongWordListActivity;
import com.rentavio.meowword.ui.dialog.MeowSimpleDialog;
import com.rentavio.meowword.ui.dialog.SetPlanDialog;

import java.util.List;

public class WordBookActivity extends AppActivity {

    private ImageView ivBack;
    private TextView tvBookName;
    private ProgressBar progressBar;
    private TextView tvCompleteProgress;
    private TextView tvNewNum;
    private TextView tvXfxNum;
    private TextView tvModification;
    private ShapeTextView tvBookSwitch;
    private TextView tvHomeReset;
    private TextView tvCcb;
    private TextView tvScb;
    private TextView tvDcb;
    private ShapeTextView tvStartStudy;
    private ShapeTextView tvReview;
    private ImageView ivCover;
    private TextView tvNewWord;
    private TextView tvXfxWord;
    /**
     * Starts as an empty Bean so click handlers have an object before the first response arrives.
     * It is replaced by the server data on each successful fetch, which may leave it null; the
     * fetch then shows nothing new, and the reset, plan and review handlers check for that.
     */
    private SelectHomeApi.Bean mBean = new SelectHomeApi.Bean();

    public static void startActivity(Context context, String data) {
        Intent intent = new Intent(context, WordBookActivity.class);
        intent.putExtra("DATA", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_book;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        initView();
        // Adds top margin to the back icon so it sits below the status bar.
        ImmersionBar.setTitleBarMarginTop(this, ivBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume shows changes made in screens opened from here, such as a
        // book switch in MyWordBookActivity.
        requestData();
    }

    private void requestData() {
        EasyHttp.post(this)
                .api(new SelectHomeApi().setBookId(App.getLoginInfo().getUser().getBookId()))
                .request(new HttpMeowCallback<HttpData<SelectHomeApi.Bean>>(this) {
                    @Override
                    public void onSuccess(HttpData<SelectHomeApi.Bean> data) {
                        mBean = data.getData();
                        if (mBean == null) {
                            return;
                        }
                        LoginApi.Bean loginInfo = App.getLoginInfo();
                        // The returned book id is written back into the login info, so later
                        // requests built from it, including SetPlanBookApi in showPlanDialog,
                        // target the book this page shows.
                        loginInfo.getUser().setBookId(mBean.getBookId());
                        App.setLoginInfo(loginInfo);

                        tvNewWord.setText(mBean.getWcWords());
                        tvXfxWord.setText(mBean.getWcFxWords());

                        tvBookName.setText(mBean.getWordBookName());
                        progressBar.setProgress(mBean.getProgress());
                        // E.g. progress 40 shows 已完成40%; the doubled percent sign prints a literal
                        // percent.
                        tvCompleteProgress.setText(String.format("已完成%d%%", mBean.getProgress()));
                        tvNewNum.setText(mBean.getDailyWords());
                        tvXfxNum.setText(String.valueOf(mBean.getReviewWords()));
                        ivCover.setImageBitmap(FileUtils.getInstance().getAssetsCover(mBean.getBookId()));

                        // getDailyWords is a string, so "0" is compared as text. A plan with no
                        // new words today labels the button 加量学习 and anything else shows 开始学习, but
                        // both open the same Phase_背单词 screen in onClick.
                        if (mBean.getDailyWords().equals("0")) {
                            tvStartStudy.setText("加量学习");
                        }else{
                            tvStartStudy.setText("开始学习");
                        }
                    }
                });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_study:
                LoadingActivity.startActivity(getActivity(), MeowConstants.Phase_背单词);
                break;
            case R.id.tv_home_reset:
                if (mBean != null) {
                    resetDialog();
                }
                break;
            case R.id.tv_modification:
                if (mBean != null) {
                    showPlanDialog(mBean.getWordSize());
                }
                break;
            case R.id.tv_book_switch:
                MyWordBookActivity.startActivity(getActivity(), "");
                break;
            case R.id.tv_ccb:
                MyWrongWordListActivity.startActivity(getActivity(), "");
                break;
            case R.id.tv_dcb:
                MyWordListActivity.startActivity(getActivity(), "");
                break;
            case R.id.tv_scb:
                FamiliarWordsActivity.startActivity(getActivity(), "");
                break;
            case R.id.tv_review:
                if (mBean == null) {
                    break;
                }
                // With nothing scheduled for review, a toast is shown instead of opening the
                // review screen.
                if (mBean.getReviewWords() == 0) {
                    ToastUtils.show("今日无复习安排");
                    return;
                }
                // Phase_复习 is the value that TrainCompleteActivity labels "复习".
                LoadingActivity.startReviewActivity(getActivity(), MeowConstants.Phase_复习, mBean.getReviewWords());
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before resetting. The checkbox is read only when Agree is pressed:
     * checked sends reviewPlan "0", unchecked sends "1".
     */
    private void resetDialog() {
        MeowSimpleDialog.Builder builder = new MeowSimpleDialog.Builder(getContext());
        builder.setContent("确定要重置该词书？")
                .setOnCheckedChangeListener("保留词书复习计划", (buttonView, isChecked) -> {
                }).setOnAgreeListener("确定", view -> {
            builder.dismiss();
            // mBean is read when Agree is pressed, so the id comes from the most recent fetch.
            requestResetBook(mBean.getBookId(), builder.checkbox.isChecked() ? "0" : "1");
        })
                .setOnDisAgreeListener("取消", view -> builder.dismiss()).show();
    }

    /**
     * Resets the book on the server, then refetches so the progress and counts show the reset
     * state.
     */
    private void requestResetBook(String bookId, String reviewPlan) {
        EasyHttp.post(this)
                .api(new ResetBookApi()
                        .setBookId(bookId)
                        .setReviewPlan(reviewPlan))
                .request(new HttpMeowCallback<HttpData<List<ResetBookApi.Bean>>>() {
                    @Override
                    public void onSuccess(HttpData<List<ResetBookApi.Bean>> data) {
                        ToastUtils.show("重置成功");
                        requestData();
                    }
                });
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvBookName = findViewById(R.id.tv_book_name);
        progressBar = findViewById(R.id.progress_bar);
        tvCompleteProgress = findViewById(R.id.tv_complete_progress);
        tvNewNum = findViewById(R.id.tv_new_num);
        tvXfxNum = findViewById(R.id.tv_xfx_num);
        tvModification = findViewById(R.id.tv_modification);
        tvBookSwitch = findViewById(R.id.tv_book_switch);
        tvHomeReset = findViewById(R.id.tv_home_reset);
        tvCcb = findViewById(R.id.tv_ccb);
        tvScb = findViewById(R.id.tv_scb);
        tvDcb = findViewById(R.id.tv_dcb);
        tvStartStudy = findViewById(R.id.tv_start_study);
        tvReview = findViewById(R.id.tv_review);
        ivCover = findViewById(R.id.iv_cover);

        // tvNewWord and tvXfxWord take no clicks; they only show text set in requestData.
        setOnClickListener(ivBack, tvModification, tvBookSwitch, tvHomeReset, tvCcb, tvScb, tvDcb, tvStartStudy, tvReview);
        tvNewWord = findViewById(R.id.tv_new_word);
        tvXfxWord = findViewById(R.id.tv_xfx_word);
    }

    /**
     * Opens the plan dialog filled with the book's word size, name and current daily-words and
     * days-completed values. On Agree, the chosen values are posted for the book id in the login
     * info. The dialog is dismissed only inside onSuccess, so it stays open until the request
     * succeeds; then the page is refetched to show the new plan.
     */
    private void showPlanDialog(int wordSize) {
        SetPlanDialog.Builder builder = new SetPlanDialog.Builder(getActivity(), wordSize)
                .setBookName(mBean.getWordBookName())
                .setDailyWords(mBean.getDailyWords())
                .setDaysCompleted(mBean.getDaysCompleted());
        builder.setOnDisAgreeListener(view -> builder.dismiss())
                .setOnAgreeListener(new SetPlanDialog.Builder.IPlanClickListener() {
                    @Override
                    public void planCheck(String dailyWords, String daysCompleted) {
                        EasyHttp.post(WordBookActivity.this)
                                .api(new SetPlanBookApi()
                                        .setBookId(App.getLoginInfo().getUser().getBookId())
                                        .setDailyWords(dailyWords)
                                        .setDaysCompleted(daysCompleted))
                                .request(new HttpMeowCallback<HttpData<SetPlanBookApi.Bean>>(WordBookActivity.this) {
                                    @Override
                                    public void onSuccess(HttpData<SetPlanBookApi.Bean> data) {
                                        ToastUtils.show("设置成功");
                                        builder.dismiss();
                                        requestData();
                                    }
                                });
                    }
                }).show();
    }
}
