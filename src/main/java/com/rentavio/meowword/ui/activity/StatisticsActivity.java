/*
 * Shows the user's study statistics: the current book's cover, name and completion percentage,
 * plus today's and the cumulative word counts and study times. initWidget binds the views and
 * hides the shared title text. initData then posts StatisticsApi through EasyHttp, and the success
 * callback writes each field of the returned Bean into those views, so the views must be bound
 * before the request is sent. Only the back button is clickable, and it closes the screen.
 */
package com.rentavio.meowword.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.http.api.StatisticsApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.other.FileUtils;

public class StatisticsActivity extends AppActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvTodyStudyNumValue;
    private TextView tvTotalStudyNumValue;
    private TextView tvTodyTimeNumValue;
    private TextView tvTotalNumValue;
    private ImageView ivCover;
    private TextView tvBookName;
    private ProgressBar progressBar;
    private TextView tvCompleteProgress;

    public static void startActivity(Context context, String data) {
        Intent intent = new Intent(context, StatisticsActivity.class);
        intent.putExtra("DATA", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void initWidget() {
        initView();
    }


    /**
     * The shared title text is hidden. The included title view is passed to
     * ImmersionBar.setTitleBar so it is offset for the status bar.
     */
    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);

        tvTodyStudyNumValue = findViewById(R.id.tv_tody_study_num_value);
        tvTotalStudyNumValue = findViewById(R.id.tv_total_study_num_value);
        tvTodyTimeNumValue = findViewById(R.id.tv_tody_time_num_value);
        tvTotalNumValue = findViewById(R.id.tv_total_num_value);

        View viewById = findViewById(R.id.include_title);
        ImmersionBar.setTitleBar(getActivity(), viewById);
        ivCover = findViewById(R.id.iv_cover);
        tvBookName = findViewById(R.id.tv_book_name);
        progressBar = findViewById(R.id.progress_bar);
        tvCompleteProgress = findViewById(R.id.tv_complete_progress);
        setOnClickListener(ivBack);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the back button closes the screen.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Each successful response overwrites all eight bound views. The request is sent once per
     * initData.
     */
    private void requestData() {
        EasyHttp.post(this)
                .api(new StatisticsApi())
                .request(new HttpMeowCallback<HttpData<StatisticsApi.Bean>>() {
                    @Override
                    public void onSuccess(HttpData<StatisticsApi.Bean> result) {
                        // The cover bitmap comes from FileUtils, keyed by the returned book id.
                        // The same progress value feeds both the bar and the text below it.
                        StatisticsApi.Bean data = result.getData();
                        //封面
                        ivCover.setImageBitmap(FileUtils.getInstance().getAssetsCover(data.getBookId()));
                        //书名
                        tvBookName.setText(data.getWordBookName());
                        //进度
                        progressBar.setProgress(data.getProgress());
                        // %d takes the progress integer and %% prints a literal percent sign, so a
                        // progress of 42 reads 已完成42%. The counts and times below are shown as
                        // plain numbers with no units.
                        tvCompleteProgress.setText(String.format("已完成%d%%", data.getProgress()));
                        //今日学习
                        tvTodyStudyNumValue.setText(String.valueOf(data.getNewLearning()));
                        //累计学习
                        tvTotalStudyNumValue.setText(String.valueOf(data.getCumulativeWords()));
                        //学习时间
                        tvTodyTimeNumValue.setText(String.valueOf(data.getLearningTime()));

                        //累计时间
                        tvTotalNumValue.setText(String.valueOf(data.getCumulativeTime()));
                    }
                });
    }
}
