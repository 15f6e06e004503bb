/*
 * Serves a fixed list of fragments to a ViewPager, with one title per page, and remembers which
 * fragment the pager last made primary.
 */
package com.rentavio.meowword.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 *    desc   : ViewPager 的 Fragment 适配器，页面和标题一一对应
 */
public class BaseFragmentPagerAdapter<F extends Fragment> extends FragmentPagerAdapter {

    /**
     * Shares its positions with the fragments, so it needs at least as many entries as there are
     * pages.
     */
    private final List<String> mTitles;
    private final List<F> mFragments;

    /** 当前显示的 Fragment */
    private F mCurrentFragment;

    /**
     * Only the page on screen is resumed; the others wait in the started state.
     */
    public BaseFragmentPagerAdapter(FragmentManager manager, List<String> titles, List<F> fragments) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public F getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager holds no fragment for the position
        // yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * TabLayout.setupWithViewPager builds its tabs from these titles.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager passes the object that instantiateItem returned, which here is the fragment
        // itself, so the cast holds; before the first call, the current fragment is null.
        mCurrentFragment = (F) object;
        super.setPrimaryItem(container, position, object);
    }

    public F getCurrentFragment() {
        return mCurrentFragment;
    }

    public List<F> getAllFragment() {
        return mFragments;
    }
}
