/*
 * Shows the result screen after a training round: a count line labelled by the round type passed
 * in the Intent, and a list of studied words ordered by how often each was answered wrongly. The
 * data comes from DataUntils.synStudyData, whose callback fills both views, so it needs the views
 * and adapter that initWidget sets up. The back icon and the one visible button both just close
 * the screen.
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
import com.rentavio.meowword.other.LogCcUtils;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.ui.adapter.ErrorWordAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrainCompleteActivity extends AppActivity {

    private ImageView ivBack;
    private RecyclerView rvTrainComplete;
    private ErrorWordAdapter mErrorWordAdapter;

    /**
     * Key under which startActivity stores the round type and getIntentName reads it back.
     */
    private static final String INTENT_TYPE = "ARG_INTENTTYPE";
    private ShapeTextView tvButton01, tvButton02;
    private TextView tvTypeNum;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, TrainCompleteActivity.class);
        intent.putExtra(INTENT_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_complete;
    }

    @Override
    protected void initData() {
        // The callback uses tvTypeNum and mErrorWordAdapter directly, so both must already be set
        // by initWidget; a null list leaves the screen empty.
        DataUntils.get().synStudyData(new DataUntils.ICommonListener<List<StudyTable>>() {
            @Override
            public void onSuccess(List<StudyTable> data) {
                if (data != null) {
                    // Label and count are joined with no space and followed by 个, e.g. type
                    // Phase_复习 with 12 entries shows 复习12个.
                    tvTypeNum.setText(String.format("%s%s", getIntentName(), data.size()) + "个");
                    mErrorWordAdapter.setNewData(convertStudy(data));
                }
            }
        });
    }

    /**
     * Maps the round type to its label. The normal and 错词本 variants of a mode share a label, and
     * any other type gives an empty string, so only the count and 个 show.
     */
    private String getIntentName() {
        int type = getInt(INTENT_TYPE);
        String typeName = "";
        switch (type) {
            case MeowConstants.Phase_看英选义:
            case MeowConstants.Phase_错词本_看英选义:
                typeName = "看英选义";
                break;
            case MeowConstants.Phase_听音辩义:
            case MeowConstants.Phase_错词本_听音辩义:
                typeName = "听音辨义";
                break;
            case MeowConstants.Phase_看义选英:
            case MeowConstants.Phase_错词本_看义选英:
                typeName = "看义选英";
                break;
            case MeowConstants.Phase_复习:
                typeName = "复习";
                break;
        }
        return typeName;
    }

    @Override
    protected void initWidget() {
        initView();
        mErrorWordAdapter = new ErrorWordAdapter();
        rvTrainComplete.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTrainComplete.setAdapter(mErrorWordAdapter);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvButton01 = findViewById(R.id.tv_button_01);
        tvButton02 = findViewById(R.id.tv_button_02);
        rvTrainComplete = findViewById(R.id.rv_train_complete);

        ImmersionBar.setTitleBarMarginTop(this, ivBack);
        // Only the second button is used: it is relabelled 休息一下 and wired to close the screen.
        tvButton01.setVisibility(View.GONE);
        tvButton02.setText("休息一下");

        setOnClickListener(ivBack, tvButton02);
        tvTypeNum = findViewById(R.id.tv_type_num);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_button_02:
                LogCcUtils.i("jsc", "休息一下");
                finish();
                break;
        }
    }

    /**
     * Copies the list before sorting so the caller's list keeps its order. The copy is sorted by
     * error count from highest to lowest, e.g. counts 1, 5, 3 become 5, 3, 1. Equal counts keep
     * their input order because Collections.sort is stable.
     */
    private List<StudyTable> convertStudy(List<StudyTable> list) {
        List<StudyTable> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(list.get(i));
        }
        Collections.sort(result, (o1, o2) -> o2.getErrorNum() - o1.getErrorNum());
        return result;
    }
}
