/*
 * Builds one tab and one SelectBookFragment for each entry of PublicUntils.get().getStudyBean(),
 * using the entry's title as the tab text. The screen opens on the page given by the
 * INTENT_POSITION extra. Each fragment receives its own index and the IS_Plan flag, so page i
 * belongs to study entry i.
 */
package com.rentavio.meowword.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.app.AppFragment;
import com.rentavio.meowword.bean.StudyBean;
import com.rentavio.meowword.other.PublicUntils;
import com.rentavio.meowword.ui.adapter.BaseFragmentPagerAdapter;
import com.rentavio.meowword.ui.fragment.SelectBookFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课
 */
public class SelectBookActivity extends AppActivity {
    protected ArrayList<AppFragment> mFragmentList = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BaseFragmentPagerAdapter mAdapter;

    /**
     * position chooses the starting page, and isPlan is passed unchanged to every fragment.
     */
    public static void startActivity(Context context, int position, boolean isPlan) {
        Intent intent = new Intent(context, SelectBookActivity.class);
        intent.putExtra("INTENT_POSITION", position);
        intent.putExtra("IS_Plan", isPlan);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_book;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        List<StudyBean> studyBean = PublicUntils.get().getStudyBean();
        ArrayList<String> mTabList = new ArrayList<>();
        int position = getInt("INTENT_POSITION");
        for (int i = 0; i < studyBean.size(); i++) {
            mTabList.add(studyBean.get(i).getTitle());
        }
        // Tabs and fragments are added in the same loop, so tab i and page i refer to the same
        // study entry.
        for (int i = 0; i < mTabList.size(); i++) {
            String title = mTabList.get(i);
            tabLayout.addTab(tabLayout.newTab().setText(title));
            mFragmentList.add(SelectBookFragment.newInstance(i, getBoolean("IS_Plan")));
        }
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTabList, mFragmentList);
        viewPager.setAdapter(mAdapter);
        // Keeps up to six pages on each side of the current one alive. With seven or fewer pages,
        // switching tabs does not recreate any fragment.
        viewPager.setOffscreenPageLimit(6);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(false);
        // This runs last, after the adapter and tabs are wired. ViewPager clamps an out-of-range
        // index to the first or last page.
        viewPager.setCurrentItem(position);
    }
}
