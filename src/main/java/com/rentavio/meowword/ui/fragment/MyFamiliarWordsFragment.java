/*
 * Lists the user's familiar words, loaded one page at a time from FamiliarApi, by overriding
 * AppListFragment's getAdapter, onLoadData and setEmptyView hooks. Tapping a row does one of two
 * things. In multi-select mode it toggles the row's check flag and asks a hosting
 * FamiliarWordsActivity to refresh its selected count. Otherwise it opens a SimpleMoreDialog with
 * the word's details. The details come from the local database, looked up by book id and word
 * rank, or from a BookConfigApi request by book id and head word when the database has no match.
 * On both paths the row's tranCn and id are copied onto the result before the dialog is built. The
 * database helper is created in initData, so taps depend on initData having run.
 */
package com.rentavio.meowword.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.rentavio.meowword.App;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.app.AppListFragment;
import com.rentavio.meowword.bean.eventbus.PhaseDetailsBean;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.db.tool.DbOperationUtils;
import com.rentavio.meowword.http.api.BookConfigApi;
import com.rentavio.meowword.http.api.FamiliarApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.ui.activity.FamiliarWordsActivity;
import com.rentavio.meowword.ui.adapter.FamiliarWordsAdapter;
import com.rentavio.meowword.ui.dialog.SimpleMoreDialog;

import java.util.List;

public class MyFamiliarWordsFragment extends AppListFragment<AppActivity, FamiliarApi.Bean> {

    private static final String ARG_PARAM1 = "param1";

    private int mIntentType;
    public FamiliarWordsAdapter mFamiliarWordsAdapter;
    int mTempIndex = 0;


    private DbOperationUtils mDbOperationUtils;



    public static MyFamiliarWordsFragment newInstance() {
        return new MyFamiliarWordsFragment();
    }

    public static MyFamiliarWordsFragment newInstance(int intentType) {
        MyFamiliarWordsFragment fragment = new MyFamiliarWordsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, intentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initWidget() {
        // The intent type is read from the arguments, and it stays 0 when the no-argument factory
        // was used.
        if (getArguments() != null) {
            mIntentType = getArguments().getInt(ARG_PARAM1);
        }

        super.initWidget();
        // Load-more is switched off after super.initWidget, so this list is reloaded only by
        // refresh.
        srlMyWord.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();

        // The helper receives the application object as its context rather than this fragment's
        // activity.
        mDbOperationUtils = new DbOperationUtils(App.mApplication);

    }

    @Override
    protected View setEmptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_word_empty, null);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        mFamiliarWordsAdapter = new FamiliarWordsAdapter();
        mFamiliarWordsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The position indexes the adapter's current data list, so it refers to the bean
                // of the row that was tapped.
                FamiliarApi.Bean bean = mFamiliarWordsAdapter.getData().get(position);
                // In multi-select mode, only the tapped row's check flag flips, and only that row
                // is redrawn.
                if (mFamiliarWordsAdapter.isLocal_Multi()) {
                    bean.setLocalCheck(!bean.isLocalCheck());
                    mFamiliarWordsAdapter.notifyItemChanged(position);
                    if (getActivity() instanceof FamiliarWordsActivity) {
                        ((FamiliarWordsActivity) getActivity()).showSelectCount();
                    }

                } else {
                    //单个单词弹框
                    WordConfigBean wordConfigBean = mDbOperationUtils.queryBookIdWorkRank(bean.getBookId(), bean.getWordRanktoInt());
                    //本地数据库有数据
                    if (wordConfigBean != null) {
                        // On a local hit, the row's tranCn and server id overwrite those on the
                        // database bean before it is wrapped for the dialog.
                        wordConfigBean.setTranCn(bean.getTranCn());
                        wordConfigBean.setServiceWordId(bean.getId());
                        PhaseDetailsBean phaseDetailsBean = new PhaseDetailsBean().setWordConfigBean(wordConfigBean);
                        new SimpleMoreDialog.Builder(getActivity()).setData(phaseDetailsBean).show();
                    } else {
                        //远程服务器数据
                        EasyHttp.get(MyFamiliarWordsFragment.this)
                                .api(new BookConfigApi()
                                        .setRequestBookId(bean.getBookId())
                                        .setRequestWord(bean.getHeadWord()))
                                .request(new HttpCallback<WordConfigBean>(MyFamiliarWordsFragment.this) {
                                    @Override
                                    public void onSucceed(WordConfigBean wordConfigBean) {
                                        // The callback is bound to this fragment. When the body is
                                        // null, no dialog opens.
                                        super.onSucceed(wordConfigBean);
                                        if (wordConfigBean != null) {
                                            // This does the same copying as the local path, so the
                                            // dialog gets the row's tranCn and id whichever source
                                            // the details came from.
                                            wordConfigBean.setTranCn(bean.getTranCn());
                                            wordConfigBean.setServiceWordId(bean.getId());
                                            PhaseDetailsBean phaseDetailsBean = new PhaseDetailsBean().setWordConfigBean(wordConfigBean);
                                            new SimpleMoreDialog.Builder(getActivity()).setData(phaseDetailsBean).show();
                                        }

                                    }

                                });
                    }


                }
            }
        });

        return mFamiliarWordsAdapter;
    }

    @Override
    protected void onLoadData(int page, int count) {
        // Requests one page using the page and count the base class passes in, then hands the
        // returned list to notifyDataChanged.
        EasyHttp.post(this)
                .api(new FamiliarApi()
                        .setPage(page)
                        .setSize(count))
                .request(new HttpMeowCallback<HttpData<List<FamiliarApi.Bean>>>(this) {

                    @Override
                    public void onSuccess(HttpData<List<FamiliarApi.Bean>> data) {
                        notifyDataChanged(data.getData());
                    }
                });
    }

    @Override
    protected String getTitleText() {
        // Returns null, so the fragment supplies no title text.
        return null;
    }

}
