/*
 * Shows a paged list of the user's words, fetched from the server, and opens a detail dialog when
 * a row is tapped. Two integer arguments choose which list is loaded. The intent type picks the
 * user's own word book or the error-word list, and the page type picks learned or unlearned words.
 * A tapped row is first looked up in the local database by book id and word rank. If it is not
 * there, its config is requested from the server by book id and head word. Either way, the
 * server's translation and id are copied onto the config before the dialog opens.
 */
package com.rentavio.meowword.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.rentavio.meowword.App;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.app.AppListFragment;
import com.rentavio.meowword.bean.eventbus.PhaseDetailsBean;
import com.rentavio.meowword.db.bean.WordConfigBean;
import com.rentavio.meowword.db.tool.DbOperationUtils;
import com.rentavio.meowword.http.api.BookConfigApi;
import com.rentavio.meowword.http.api.ErrorWordsApi;
import com.rentavio.meowword.http.api.MyWordHaveApi;
import com.rentavio.meowword.http.api.MyWordUnHaveApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.ui.adapter.MyWordAdapter;
import com.rentavio.meowword.ui.dialog.SimpleMoreDialog;

import java.util.List;

public class MyWordNewFragment extends AppListFragment<AppActivity, MyWordHaveApi.Bean> {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mIntentType picks which API onLoadData calls and tells the adapter whether rows are wrong
     * words. mPageType picks learned versus unlearned within that list.
     */
    private int mIntentType, mPageType;
    private MyWordAdapter mMyWordAdapter;
    private DbOperationUtils mDbOperationUtils;

    /**
     * An empty constructor is needed so the framework can recreate the fragment; the values come
     * from the arguments bundle set by newInstance.
     */
    public MyWordNewFragment() {
        // Required empty public constructor
    }

    /**
     * param1 becomes mIntentType and param2 becomes mPageType, as read back in initWidget.
     */
    public static MyWordNewFragment newInstance(int param1, int param2) {
        MyWordNewFragment fragment = new MyWordNewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initWidget() {
        // The arguments are read before super.initWidget so both fields are set before the base
        // class runs its widget setup. With no arguments, both stay 0.
        if (getArguments() != null) {
            mIntentType = getArguments().getInt(ARG_PARAM1);
            mPageType = getArguments().getInt(ARG_PARAM2);
        }
        super.initWidget();
    }

    @Override
    protected void initData() {
        super.initData();
        // Created here rather than on click; the row-click handler assumes this has run before any
        // row can be tapped.
        mDbOperationUtils = new DbOperationUtils(App.mApplication);
    }

    @Override
    protected View setEmptyView() {
        // Inflated with no parent, so the empty view's root layout params are not applied against
        // a container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_word_empty, null);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        mMyWordAdapter = new MyWordAdapter();
        // The adapter is told the intent type here, so mIntentType must already hold its argument
        // value when this runs.
        mMyWordAdapter.setIsWrongWord(mIntentType);
        mMyWordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // position indexes the adapter's current data, so the row matches what is on
                // screen after any paging.
                MyWordHaveApi.Bean bean = mMyWordAdapter.getData().get(position);
                WordConfigBean wordConfigBean = mDbOperationUtils.queryBookIdWorkRank(bean.getBookId(), bean.getWordRanktoInt());

                // A null result means the local database has no entry for this book and rank.
                if (wordConfigBean != null) {
                    wordConfigBean.setTranCn(bean.getTranCn());
                    // The server id is stored on the local config so the dialog can refer to the
                    // server's record of this word.
                    wordConfigBean.setServiceWordId(bean.getId());
                    PhaseDetailsBean tempPhase = new PhaseDetailsBean().setWordConfigBean(wordConfigBean);
                    new SimpleMoreDialog.Builder(getActivity()).setData(tempPhase).show();
                } else {
                    // Not in the local database: fetch the word config from the server
                    EasyHttp.get(MyWordNewFragment.this)
                            .api(new BookConfigApi().setRequestBookId(bean.getBookId()).setRequestWord(bean.getHeadWord()))
                            .request(new HttpCallback<WordConfigBean>(MyWordNewFragment.this) {

                                @Override
                                public void onSucceed(WordConfigBean data) {
                                    super.onSucceed(data);
                                    // A null body from a successful request opens no dialog and
                                    // shows nothing to the user.
                                    if (data != null) {
                                        data.setTranCn(bean.getTranCn());
                                        data.setServiceWordId(bean.getId());
                                        PhaseDetailsBean tempPhase = new PhaseDetailsBean().setWordConfigBean(data);
                                        new SimpleMoreDialog.Builder(getActivity()).setData(tempPhase).show();
                                    }
                                }
                            });
                }
            }
        });
        return mMyWordAdapter;
    }

    @Override
    protected String getTitleText() {
        // Returning null gives this list no title of its own.
        return null;
    }

    /**
     * This only works after getAdapter has created mMyWordAdapter; called earlier it throws a
     * NullPointerException.
     */
    public void setParaphraseStatus(boolean showParaphrase) {
        mMyWordAdapter.setLocal_eye_flag(showParaphrase);
    }

    @Override
    protected void onLoadData(int page, int count) {
        PostRequest postRequest = EasyHttp.post(this);
        // Example: intent 我的词本 with page 已学 uses MyWordHaveApi, and with any other page type uses
        // MyWordUnHaveApi. Every other intent type uses ErrorWordsApi. All three send the
        // logged-in user's book id with the same page and size.
        if (mIntentType == MeowConstants.MyWord_我的词本) {
            if (mPageType == MeowConstants.MyWord_已学) {
                postRequest.api(new MyWordHaveApi().setBookId(App.getLoginInfo().getUser().getBookId()).setPage(page).setSize(count));
            } else {
                postRequest.api(new MyWordUnHaveApi().setBookId(App.getLoginInfo().getUser().getBookId()).setPage(page).setSize(count));
            }
        } else {
            // The error-word API takes its filter as a string: "0" for the learned page and "1"
            // for every other page type.
            postRequest.api(new ErrorWordsApi().setChoice((mPageType == MeowConstants.MyWord_已学) ? "0" : "1").setPage(page).setSize(count).setBookId(App.getLoginInfo().getUser().getBookId()));
        }
        // All three APIs are parsed into a list of MyWordHaveApi.Bean, so the one adapter can show
        // any of them.
        postRequest.request(new HttpMeowCallback<HttpData<List<MyWordHaveApi.Bean>>>() {

            @Override
            public void onSuccess(HttpData<List<MyWordHaveApi.Bean>> data) {
                // The base list fragment receives the page and updates the adapter from it.
                notifyDataChanged(data.getData());
            }

            @Override
            public void onFail(Exception e) {
                // Failures are passed only to the callback's default handling; the list is left
                // unchanged.
                super.onFail(e);
            }
        });
    }


}
