/*
 * Fragment that lists one category of detail for a word. The index argument picks one of four
 * adapters in initView. An observer on the "dialog_phase_data_type_key" LiveEventBus channel then
 * fills that adapter each time a PhaseDetailsBean is posted. The order in initWidget matters: read
 * the arguments, build the adapter, then observe, because the observer writes into the adapter.
 * Only indexes 0 to 3 create an adapter, and index 0 also passes the word to it. Until data
 * arrives, and whenever the list is empty, layout_more_empty is shown.
 */
package com.rentavio.meowword.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.app.AppFragment;
import com.rentavio.meowword.bean.eventbus.PhaseDetailsBean;
import com.rentavio.meowword.ui.adapter.PhaseMore例句Adapter;
import com.rentavio.meowword.ui.adapter.PhaseMore同根词Adapter;
import com.rentavio.meowword.ui.adapter.PhaseMore同近义词Adapter;
import com.rentavio.meowword.ui.adapter.PhaseMore短语Adapter;

/**
 * desc   : 更多fragment
 */
public final class MoreDialogFragment extends AppFragment<AppActivity> {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Selects the category: 0 for sentences, 1 for phrases, 2 for synonyms and 3 for related
     * words. initView and the observer both use this same mapping.
     */
    private int mIndex;
    BaseQuickAdapter mBaseQuickAdapter;
    private RecyclerView rvPhaseMore;

    private String mWord;
    private PhaseDetailsBean mDetailsBean;

    public MoreDialogFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment MoreDialogFragment.
     */
    public static MoreDialogFragment newInstance() {
        MoreDialogFragment fragment = new MoreDialogFragment();
        return fragment;
    }

    public static MoreDialogFragment newInstance(int index, String word) {
        MoreDialogFragment fragment = new MoreDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, index);
        args.putString(ARG_PARAM2, word);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initWidget() {
        if (getArguments() != null) {
            mIndex = getArguments().getInt(ARG_PARAM1);
            mWord = getArguments().getString(ARG_PARAM2);
        }

        initView();
        observable();

    }

    private void observable() {
        // The fragment is passed as the lifecycle owner, which ties the subscription to the
        // fragment's lifecycle rather than leaving it registered for good.
        LiveEventBus.get("dialog_phase_data_type_key", PhaseDetailsBean.class).observe(this, new Observer<PhaseDetailsBean>() {
            @Override
            public void onChanged(PhaseDetailsBean phaseDetailsBean) {
                mDetailsBean = phaseDetailsBean;
                // Each case replaces the adapter's whole list with the matching list from the
                // bean's local object. For example, with mIndex 1 only the phrases are shown and
                // the other lists are ignored.
                switch (mIndex) {
                    //例句
                    case 0:
                        mBaseQuickAdapter.setNewData(mDetailsBean.getWordConfigBean().getLocalObj().getSentence().getSentences());
                        break;
                    //短语
                    case 1:
                        mBaseQuickAdapter.setNewData(mDetailsBean.getWordConfigBean().getLocalObj().getPhrase().getPhrases());
                        break;
                    //近义词
                    case 2:
                        mBaseQuickAdapter.setNewData(mDetailsBean.getWordConfigBean().getLocalObj().getSynoObj().getSynosObj());
                        break;
                    //同根词
                    case 3:
                        mBaseQuickAdapter.setNewData(mDetailsBean.getWordConfigBean().getLocalObj().getRelWord().getRels());
                        break;
                }

            }
        });
    }

    private void initView() {
        // The adapter has to exist before setEmptyView below and before the first event reaches
        // the observer.
        switch (mIndex) {
            //例句
            case 0:
                mBaseQuickAdapter = new PhaseMore例句Adapter(mWord);
                break;
            //短语
            case 1:
                mBaseQuickAdapter = new PhaseMore短语Adapter();
                break;
            //近义词
            case 2:
                mBaseQuickAdapter = new PhaseMore同近义词Adapter();
                break;
            //同根词
            case 3:
                mBaseQuickAdapter = new PhaseMore同根词Adapter();
                break;
        }


        rvPhaseMore = findViewById(R.id.rv_phase_more);
        rvPhaseMore.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty view is inflated with no parent, and the adapter displays it while its data
        // list is empty.
        mBaseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_more_empty, null));
        rvPhaseMore.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phase_more;
    }
}
