/*
 * Hosts a tab strip and a ViewPager that hold four MoreDialogFragment pages for one word's
 * details. initWidget sets up the tab RecyclerView, its four labelled tabs and the pager listener,
 * but no pages exist until setData is called with a PhaseDetailsBean. setData then broadcasts that
 * bean on a LiveEventBus key. Tab clicks and page swipes are kept in step through onTabSelected
 * and onPageSelected, and onDestroy detaches the adapter and listeners.
 */
package com.rentavio.meowword.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.FragmentPagerAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.app.AppFragment;
import com.rentavio.meowword.bean.eventbus.PhaseDetailsBean;
import com.rentavio.meowword.ui.adapter.TabAdapter;

public final class TabLayoutFragment extends AppFragment<AppActivity> implements ViewPager.OnPageChangeListener, TabAdapter.OnTabListener {

    private static final String ARG_PARAM1 = "param1";

    private String mTitleStr;

    private RecyclerView mTabView;
    private ViewPager mViewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    private TabAdapter mTabAdapter;

    public static TabLayoutFragment newInstance() {
        return new TabLayoutFragment();
    }

    public static TabLayoutFragment newInstance(String str) {
        TabLayoutFragment fragment = new TabLayoutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, str);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.widget_tablayout_view;
    }

    @Override
    protected void initWidget() {
        initView();

        if (getArguments() != null) {
            mTitleStr = getArguments().getString(ARG_PARAM1);
        }

        observable();
    }

    @Override
    protected void initData() {

    }

    private void initView() {
        mTabView = findViewById(R.id.rv_home_tab);
        mViewPager = findViewById(R.id.vp_home_pager);
        mPagerAdapter = new FragmentPagerAdapter<>(this);

        // With four pages, a limit of 4 keeps every page alive once created instead of destroying
        // distant ones.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(this);

        mTabAdapter = new TabAdapter(getActivity());
        mTabView.setAdapter(mTabAdapter);

        // Tab order matches the page indices 0 to 3 passed to MoreDialogFragment in setData, so
        // tab n maps to page n.
        mTabAdapter.addItem("例句");
        mTabAdapter.addItem("短语");
        mTabAdapter.addItem("同近义词");
        mTabAdapter.addItem("同根词");

        mTabAdapter.setOnTabListener(this);
    }


    public void setCurrent(int pos) {
        mViewPager.setCurrentItem(pos);
    }

    private PhaseDetailsBean mDetailsBean;
    /**
     * 设置适配器
     */
    public void setData(PhaseDetailsBean detailsBean) {
        mDetailsBean = detailsBean;
        String headWord = detailsBean.getWordConfigBean().getHeadWord();
        mPagerAdapter.addFragment(MoreDialogFragment.newInstance(0,headWord),"列表演示");
        mPagerAdapter.addFragment(MoreDialogFragment.newInstance(1,headWord),"列表演示");
        mPagerAdapter.addFragment(MoreDialogFragment.newInstance(2,headWord),"列表演示");
        mPagerAdapter.addFragment(MoreDialogFragment.newInstance(3,headWord),"列表演示");
        mViewPager.setAdapter(mPagerAdapter);
        // The post defers the broadcast until after the current main-thread work, giving the pager
        // the chance to attach its new pages first.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                LiveEventBus.get("dialog_phase_data_type_key").post(mDetailsBean);
            }
        });

    }

    /**
     * 选中的标签事件
     */
    @Override
    public void onPageSelected(int position) {
        // The listener is registered before mTabAdapter is created, so this guard covers a page
        // event arriving in between.
        if (mTabAdapter == null) {
            return;
        }

        mTabAdapter.setSelectedPosition(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onTabSelected(RecyclerView recyclerView, int position) {
        // Setting the pager item triggers onPageSelected, which moves the tab highlight; returning
        // true reports the click as handled.
        mViewPager.setCurrentItem(position);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the adapter and both listeners drops the references that the pager and the tab
        // adapter hold to this fragment.
        mViewPager.setAdapter(null);
        mViewPager.removeOnPageChangeListener(this);
        mTabAdapter.setOnTabListener(null);
    }

    private void observable() {
    }

}
