/*
 * Lets the user pick a word book from a list filtered by a primary study category, chosen by index
 * at creation, and a secondary tag chosen from a row of tags in the list header. initWidget reads
 * the arguments and builds the list and header tags from the study data in PublicUntils; initData
 * then queries books for the current primary/secondary pair, and each tag click queries again.
 * Picking a book not yet in study asks for confirmation and, when the plan flag is set, a daily
 * plan. It then saves the book, sets its plan, updates the cached login info, broadcasts a home
 * refresh and closes both the hosting activity and SelectStudyPhaseActivity.
 */
package com.rentavio.meowword.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.App;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppFragment;
import com.rentavio.meowword.bean.StudyBean;
import com.rentavio.meowword.http.api.LoginApi;
import com.rentavio.meowword.http.api.QueryBookApi;
import com.rentavio.meowword.http.api.SaveBookApi;
import com.rentavio.meowword.http.api.SetPlanBookApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.manager.ActivityManager;
import com.rentavio.meowword.other.DensityUtil;
import com.rentavio.meowword.other.PublicUntils;
import com.rentavio.meowword.ui.activity.CopyActivity;
import com.rentavio.meowword.ui.activity.SelectStudyPhaseActivity;
import com.rentavio.meowword.ui.adapter.SelectBookAdapter;
import com.rentavio.meowword.ui.dialog.MeowSimpleDialog;
import com.rentavio.meowword.ui.dialog.SetPlanDialog;

import java.util.List;

public final class SelectBookFragment extends AppFragment<CopyActivity> {

    /**
     * Bundle keys written by newInstance and read back in initWidget, so both must use the same
     * constants.
     */
    private static final String INDEX_PARAM = "index_param1";
    private static final String PLAN_PARAM = "plan_param";

    /**
     * Index into mInitStudyBean selecting the primary category; stays 0 when the fragment has no
     * arguments.
     */
    private int mParamIndex = 0;
    /**
     * Index of the secondary tag within the current category's getSecondary() list; starting at 0
     * makes the first query use the first tag, and each tag click overwrites it before querying
     * again.
     */
    private int mSecondInex = 0;
    /**
     * When true, choosing a book opens SetPlanDialog first; when false, the book is saved with "0"
     * words and "0" days.
     */
    private boolean mPlanParam;

    /**
     * Study categories read once in initWidget; getData indexes it with mParamIndex and
     * mSecondInex, so both must stay within this list and its secondary lists.
     */
    private List<StudyBean> mInitStudyBean;

    private RecyclerView rvContent;

    private SelectBookAdapter mSelectBookAdapter;

    private FlexboxLayout flexLayout;

    /**
     * Puts the arguments in a Bundle so they survive fragment recreation; index picks the primary
     * category and plan decides whether the plan dialog is shown.
     */
    public static SelectBookFragment newInstance(int index, boolean plan) {
        SelectBookFragment selectBookFragment = new SelectBookFragment();
        Bundle args = new Bundle();
        args.putInt(INDEX_PARAM, index);
        args.putBoolean(PLAN_PARAM, plan);
        selectBookFragment.setArguments(args);

        return selectBookFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selectbook;
    }

    @Override
    protected void initWidget() {
        // Without arguments the defaults remain: category 0 and no plan.
        if (getArguments() != null) {
            mParamIndex = getArguments().getInt(INDEX_PARAM);
            mPlanParam = getArguments().getBoolean(PLAN_PARAM);
        }

        rvContent = findViewById(R.id.content);
        mSelectBookAdapter = new SelectBookAdapter();
        mSelectBookAdapter.setAnimationEnable(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSelectBookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QueryBookApi.Bean item = mSelectBookAdapter.getItem(position);

                // A book whose isLearn flag is 1 is already in study, so only a toast is shown and
                // no request is sent.
                if(item.getIsLearn()==1){
                    ToastUtils.show("该词书已添加");
                } else {
                    MeowSimpleDialog.Builder builder = new MeowSimpleDialog.Builder(getActivity());
                    builder.setContent("确定要添加该词书为在学？")
                            .setOnAgreeListener(v -> {
                                builder.dismiss();

                                QueryBookApi.Bean book = mSelectBookAdapter.getItem(position);
                                // The plan dialog opens only when the fragment was created with
                                // plan=true; otherwise the book is saved with no plan ("0").
                                // getWordSize is parsed with Integer.valueOf, so a non-numeric
                                // value throws NumberFormatException.
                                if (mPlanParam) {
                                    //有计划
                                    showPlanDialog(book, Integer.valueOf(book.getWordSize()));
                                } else {
                                    saveBook(book, "0", "0");
                                }
                            })
                            .setOnDisAgreeListener(v -> {
                                        builder.dismiss();
                                    }
                            ).show();
                }

            }
        });
        rvContent.setAdapter(mSelectBookAdapter);

        // Inflating with the RecyclerView as parent but attachToRoot false gives the header
        // matching layout params while leaving it to be added only through addHeaderView.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.headview_select_book, rvContent, false);
        flexLayout = headView.findViewById(R.id.flexLayout);
        mSelectBookAdapter.addHeaderView(headView);

        //初始化标签数据
        mInitStudyBean = PublicUntils.get().getStudyBean();
        // mParamIndex must be a valid index into mInitStudyBean or get throws
        // IndexOutOfBoundsException; the tags are built here, before initData runs the first
        // query.
        setFlexBoxLayout(mInitStudyBean.get(mParamIndex).getSecondary(), flexLayout);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Posts QueryBookApi with the ids of the current category and selected tag, and on success
     * replaces the adapter's data wholesale, so the list shows only the latest query's books. For
     * example, mParamIndex 1 and mSecondInex 2 send the id of category 1 and the id of its third
     * secondary tag.
     */
    private void getData() {
        //获取数据
        EasyHttp.post(this).api(new QueryBookApi()
                .setPrimaryLabel(mInitStudyBean.get(mParamIndex).getId())
                .setSecondaryLabel(mInitStudyBean.get(mParamIndex).getSecondary().get(mSecondInex).getId()))
                .request(new HttpMeowCallback<HttpData<List<QueryBookApi.Bean>>>(this) {

                    @Override
                    public void onSuccess(HttpData<List<QueryBookApi.Bean>> data) {
                        mSelectBookAdapter.setNewData(data.getData());
                    }
                });
    }

    /**
     * Runs two chained requests: SaveBookApi adds the book for the logged-in user, and only after
     * it succeeds does SetPlanBookApi store the word and day counts. If the first request fails,
     * no plan is set and the screen stays open.
     */
    private void saveBook(QueryBookApi.Bean book, String word, String day){

        //保存词书接口
        EasyHttp.post(this).api(new SaveBookApi()
                .setBookId(book.getWordBookId())
                .setUeserId(App.getLoginInfo().getUser().getUserId()))
                .request(new HttpMeowCallback<HttpData<SaveBookApi.Bean>>(this) {

                    @Override
                    public void onSuccess(HttpData<SaveBookApi.Bean> data) {


                        //设置每天计划
                        EasyHttp.post(getActivity()).api(new SetPlanBookApi()
                                .setBookId(book.getWordBookId())
                                .setDailyWords(word)
                                .setDaysCompleted(day))
                                .request(new HttpMeowCallback<HttpData<SetPlanBookApi.Bean>>(SelectBookFragment.this) {

                                    @Override
                                    public void onSuccess(HttpData<SetPlanBookApi.Bean> data) {
                                        ToastUtils.show("设置成功");

                                        // Writes the new book id into the cached login info and
                                        // stores it back, so later reads of App.getLoginInfo see
                                        // the chosen book.
                                        LoginApi.Bean bean = App.getLoginInfo();
                                        bean.getUser().setBookId(book.getWordBookId());
                                        App.setLoginInfo(bean);

                                        //通知更新学习首页
                                        LiveEventBus.get("HOME_REFRESH_KEY").post(true);

                                        // Closes the phase-selection activity as well as this
                                        // fragment's host, so the user returns past both screens.
                                        ActivityManager.getInstance().finishActivity(SelectStudyPhaseActivity.class);

                                        getActivity().finish();
                                    }
                                });


                    }
                });
    }

    /**
     * Builds SetPlanDialog with the book's total word count and its name; agreeing passes the
     * chosen word and day strings to saveBook, while cancelling only dismisses the dialog.
     */
    private void showPlanDialog(QueryBookApi.Bean book, int wordSize) {
        SetPlanDialog.Builder builder = new SetPlanDialog.Builder(getActivity(), wordSize)
                .setBookName(book.getWordBookName());
        builder.setOnDisAgreeListener(v -> {
            builder.dismiss();
        }).setOnAgreeListener(new SetPlanDialog.Builder.IPlanClickListener() {

            @Override
            public void planCheck(String word, String day) {
                ToastUtils.debugShow("单词:" + word + "-天数：" + day);
                saveBook(book, word, day);
            }
        }).show();


    }

    /**
     * 设置 FlexBoxLayout 内容
     */
    private void setFlexBoxLayout(List<StudyBean.SecondaryBean> data, FlexboxLayout flexBoxLayout) {
        // Each secondary tag is inflated into its own view, added to the flex layout, labelled,
        // and given the bean's stored selected state.
        for (int i = 0; i < data.size(); i++) {
            // The index is copied into a final local so the click listener can capture it.
            int finalI1 = i;
            StudyBean.SecondaryBean secondaryBean = data.get(finalI1);

            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_study_tag, null);
            flexBoxLayout.addView(layout);
            TextView tvTag = layout.findViewById(R.id.tv_tag);
            // The view's tag holds its position, so the click handler can tell the clicked child
            // apart from the others.
            tvTag.setTag(i);
            tvTag.setText(secondaryBean.getTitle());
            tvTag.setSelected(secondaryBean.isSelected());
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tag index so the getData call at the end of this handler queries
                    // this secondary label.
                    mSecondInex = finalI1;
                    tvTag.setSelected(true);
                    if (secondaryBean.isSelected()) {
                        secondaryBean.setSelected(false);
                    } else {
                        secondaryBean.setSelected(true);
                    }

                    // Every other child whose stored position differs from the clicked one is
                    // deselected; the loop casts each child to TextView.
                    int index = (int) tvTag.getTag();
                    for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
                        TextView tv = (TextView) flexBoxLayout.getChildAt(i);
                        int tag = (int) tv.getTag();
                        if (tag != index) {
                            tv.setSelected(false);
                        }
                    }

                    getData();
                }
            });


            // Changing the params object in place sets margins of 2dp at top and bottom and 4dp at
            // left and right, converted to pixels by DensityUtil.
            FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) tvTag.getLayoutParams();
            params.bottomMargin = DensityUtil.dip2px(getActivity(), 2);
            params.topMargin = DensityUtil.dip2px(getActivity(), 2);
            params.leftMargin = DensityUtil.dip2px(getActivity(), 4);
            params.rightMargin = DensityUtil.dip2px(getActivity(), 4);
        }
    }
}
