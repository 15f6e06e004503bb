package com.rentavio.meowword.manager;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 *    desc   : Fragment 切换管理。All fragments are added to the container once and switched by hide
 *             and show, so each keeps its state and receives onHiddenChanged.
 */
public class FragmentChangeManager {

    private final FragmentManager mFragmentManager;
    private final List<? extends Fragment> mFragments;
    private int mCurrentIndex;

    /**
     * Adds every fragment, so all of them go through their lifecycle, and shows only the first.
     */
    public FragmentChangeManager(FragmentManager fragmentManager, @IdRes int containerId, List<? extends Fragment> fragments) {
        mFragmentManager = fragmentManager;
        mFragments = fragments;

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            transaction.add(containerId, fragment);
            if (i != 0) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        mCurrentIndex = 0;
    }

    /**
     * 显示第 index 个 Fragment，隐藏其余的
     */
    public void setFragments(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        mCurrentIndex = index;
    }

    public Fragment getCurrentFragment() {
        return mFragments.get(mCurrentIndex);
    }
}
