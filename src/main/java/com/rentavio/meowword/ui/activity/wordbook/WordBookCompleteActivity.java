/*
 * Shows the summary after a group of words is finished: how many words were studied, the total
 * time, and those words listed by error count, highest first. initWidget runs initView, which
 * looks up the views, wires the three click targets to onClick and attaches an ErrorWordAdapter.
 * initData then asks DataUntils for the study data, and its callbacks fill the count, the time and
 * the list. Those callbacks write to the views and the adapter that initView created, so the views
 * must be set up before the data arrives. The first button starts a new group; the back icon and
 * the second button only close the screen.
 */
package com.rentavio.meowword.ui.activity.wordbook;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.db.bean.StudyTable;
import com.rentavio.meowword.other.DataUntils;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.ui.activity.LoadingActivity;
import com.rentavio.meowword.ui.adapter.ErrorWordAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 当前错词页完成
 */
public class WordBookCompleteActivity extends AppActivity {
    /**
     * Extra key under which startActivity stores the caller's int type.
     */
    private static final String INTENT_TYPE = "ARG_INTENTTYPE";

    /**
     * Builds an explicit intent for this screen, puts type under INTENT_TYPE, and launches it from
     * the given context.
     */
    public static void startActivity(Context mContext, int type) {
        Intent mIntent = new Intent(mContext, WordBookCompleteActivity.class);
        mIntent.putExtra(INTENT_TYPE, type);
        mContext.startActivity(mIntent);
    }

    private ImageView ivBack;
    private RecyclerView rvWordBook;
    private ShapeTextView tvButton01;
    private ShapeTextView tvButton02;
    private TextView tvNewNum;
    private TextView tvNewTime;
    private ErrorWordAdapter mErrorWordAdapter;

    @Override
    protected void initWidget() {
        initView();
    }

    @Override
    protected void initData() {
        //当状态栏存在时，给title加上状态栏高度的margin
        ImmersionBar.setTitleBarMarginTop(this, new View[]{ivBack});
        // The listener receives both the study rows and the total time; each callback updates only
        // its own views.
        DataUntils.get().synStudyData(new DataUntils.ICommonListener<List<StudyTable>>() {
            @Override
            public void onSuccess(List<StudyTable> studyTables) {
                // A null list leaves the count and the list as they were. An empty list shows 0
                // and clears the adapter.
                if (studyTables == null) return;
                // The count is the size of the list as received, before convertStudy sorts it.
                tvNewNum.setText(String.valueOf(studyTables.size()));
                mErrorWordAdapter.setNewData(convertStudy(studyTables));
            }

            @Override
            public int totalTime(int totalTime) {
                // Shows the time as a plain number, then returns whatever the interface's default
                // totalTime returns.
                tvNewTime.setText(String.valueOf(totalTime));
                return DataUntils.ICommonListener.super.totalTime(totalTime);
            }
        });
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        rvWordBook = findViewById(R.id.rv_word_book);
        tvButton01 = findViewById(R.id.tv_button_01);
        tvButton02 = findViewById(R.id.tv_button_02);
        tvNewNum = findViewById(R.id.tv_new_num);
        tvNewTime = findViewById(R.id.tv_new_time);
        // Clicks on these three views all go to onClick, which tells them apart by view id.
        setOnClickListener(ivBack, tvButton01, tvButton02);
        this.tvButton01.setText("再学一组");
        this.tvButton02.setText("休息一下");
        this.tvButton01.setTextSize(16);
        this.tvButton02.setTextSize(16);
        mErrorWordAdapter = new ErrorWordAdapter();
        rvWordBook.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWordBook.setAdapter(mErrorWordAdapter);
    }


    /**
     * Copies the list before sorting, so the caller's list keeps its order. It then sorts by
     * getErrorNum, highest first: error counts 1, 5, 3 become 5, 3, 1. Collections.sort is stable,
     * so words with equal counts keep their incoming order.
     */
    private List<StudyTable> convertStudy(List<StudyTable> aStudyTables) {
        List<StudyTable> mStudyTables = new ArrayList<>();
        for (int i = 0; i < aStudyTables.size(); i++) {
            mStudyTables.add(aStudyTables.get(i));
        }
        Collections.sort(mStudyTables, (t0, t1) -> t1.getErrorNum() - t0.getErrorNum());
        return mStudyTables;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_button_01:
                // Starts a new group through LoadingActivity with Phase_背单词. This screen then
                // finishes, so pressing back does not return to it.
                LoadingActivity.startActivity(getActivity(), MeowConstants.Phase_背单词);
                finish();
                break;
            // The second button does the same as the back icon: it only closes this screen.
            case R.id.tv_button_02:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_book_complete;
    }
}
