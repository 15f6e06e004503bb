/*
 * Wraps a tab RecyclerView and a ViewPager from widget_tablayout_view and reacts to page changes
 * from the pager. When a page is selected, the tab adapter is given the new position so the tab
 * row follows the pager; the scroll callbacks do nothing.
 */
package com.rentavio.meowword.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.FragmentPagerAdapter;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppFragment;
import com.rentavio.meowword.ui.adapter.TabAdapter;

public class TabLayoutWidget extends BaseLayout implements ViewPager.OnPageChangeListener {

    private RecyclerView mTabView;
    private ViewPager mViewPager;

    /** Tab 适配器 */
    private TabAdapter mTabAdapter;
    /** Fragment 适配器 */
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;


    public TabLayoutWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.widget_tablayout_view;
    }

    @Override
    protected void initData(TypedArray array) {
        initView();
    }

    @Override
    protected int[] attrId() {
        return null;
    }


    private void initView() {
        mTabView = findViewById(R.id.rv_home_tab);
        // Both ids must exist in widget_tablayout_view, or these fields stay null.
        mViewPager = findViewById(R.id.vp_home_pager);

    }

    public void initWidget(AppFragment fragment) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Without a tab adapter there is nothing to update, so the selection is ignored.
        if (mTabAdapter == null) {
            return;
        }
        mTabAdapter.setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
