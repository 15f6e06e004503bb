/*
 * Shows the wrong-word book as two swipeable pages above a pair of radio buttons. Each page is a
 * MyWordNewFragment built with MeowConstants.MyWord_错词本 plus either MyWord_已学 or MyWord_未学.
 * initWidget runs initView, which binds the views, builds the fragments and the adapter, and links
 * the buttons and the pager in both directions: checking a radio button moves the ViewPager, and
 * selecting a page restyles the buttons through setTab. The eye button in the title bar flips an
 * Integer tag on tvEye between tag_close and tag_open and passes a matching flag to every fragment
 * in the adapter, so all pages share one paraphrase visibility state.
 */
package com.rentavio.meowword.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.app.AppFragment;
import com.rentavio.meowword.other.LogCcUtils;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.other.PublicUntils;
import com.rentavio.meowword.ui.adapter.BaseFragmentPagerAdapter;
import com.rentavio.meowword.ui.fragment.MyWordNewFragment;

import java.util.ArrayList;
import java.util.List;

public class MyWrongWordListActivity extends AppActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private ViewPager viewPager;
    private RadioButton rvHaveLearned;
    private RadioButton rvUnlearned;
    private RadioGroup rgType;
    private ShapeLinearLayout llTitleBar;
    private TextView tvEye;
    /**
     * These values are stored as tvEye's tag. setEyeStatus casts the tag back to int and compares
     * it with these two, so the tag must always hold one of them.
     */
    private int tag_open = 1;
    private int tag_close = 0;
    private BaseFragmentPagerAdapter mAdapter;

    /**
     * Launches the screen with the given string stored under the "DATA" extra.
     */
    public static void startActivity(Context context, String data) {
        Intent intent = new Intent(context, MyWrongWordListActivity.class);
        intent.putExtra("DATA", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wrong_word_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        initView();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tv_eye) {
            setEyeStatus();
        }

    }

    /**
     * The tag is read before it is flipped, so every fragment receives true while the tag is still
     * tag_close. Example: the tag starts at 0 (tag_close), so the first click sends true to both
     * fragments, then sets the tag to 1 and draws R.mipmap.eye_close. The second click sends false
     * and restores 0 with eye_open. Swapping the two blocks would invert the flag the fragments
     * get. When the adapter's current fragment is not a MyWordNewFragment, the fragment update is
     * skipped but the icon still flips.
     */
    private void setEyeStatus() {
        if (mAdapter.getCurrentFragment() instanceof MyWordNewFragment) {
            List<MyWordNewFragment> allFragment = mAdapter.getAllFragment();
            for (int i = 0; i < allFragment.size(); i++) {
                MyWordNewFragment myWordNewFragment = allFragment.get(i);
                myWordNewFragment.setParaphraseStatus((int) tvEye.getTag() == tag_close);
            }
        }
        if ((int) tvEye.getTag() == tag_open) {
            tvEye.setTag(tag_close);
            PublicUntils.get().drawLeft(getActivity(), tvEye, R.mipmap.eye_close, 3);
        } else {
            tvEye.setTag(tag_open);
            PublicUntils.get().drawLeft(getActivity(), tvEye, R.mipmap.eye_open, 3);
        }
    }

    /**
     * Keeps the radio buttons in line with page index item: the matching button is checked and
     * gets the selector_thermal_distance background, and the other loses its background. Any index
     * other than 0 or 1 changes nothing.
     */
    private void setTab(int item) {
        switch (item) {
            case 0:
                rvHaveLearned.setChecked(true);
                rvUnlearned.setChecked(false);
                rvHaveLearned.setBackgroundResource(R.drawable.selector_thermal_distance);
                rvUnlearned.setBackground(null);
                break;
            case 1:
                rvHaveLearned.setChecked(false);
                rvUnlearned.setChecked(true);
                rvHaveLearned.setBackground(null);
                rvUnlearned.setBackgroundResource(R.drawable.selector_thermal_distance);
                break;
            default:
                break;
        }
    }

    /**
     * Pages in adapter order: index 0 is the MyWord_已学 list and index 1 the MyWord_未学 list, which
     * matches the button order in setTab.
     */
    protected ArrayList<AppFragment> mFragmentList = new ArrayList<>();

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("错词本");
        tvEye = findViewById(R.id.tv_eye);
        tvEye.setVisibility(View.VISIBLE);
        // The eye starts closed. setEyeStatus casts this tag to int, so it must be set before the
        // first click.
        tvEye.setTag(tag_close);
        viewPager = findViewById(R.id.viewPager);
        rvHaveLearned = findViewById(R.id.rv_have_learned);
        rvUnlearned = findViewById(R.id.rv_unlearned);
        rgType = findViewById(R.id.rg_type);
        llTitleBar = findViewById(R.id.ll_title_bar_word);
        setOnClickListener(ivBack, tvEye);
        // Radio selection drives the pager, and onPageSelected below drives the buttons back, so a
        // tap and a swipe both leave the buttons and the pager on the same index.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rv_have_learned) {
                    setTab(0);
                    viewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rv_unlearned) {
                    setTab(1);
                    viewPager.setCurrentItem(1);
                }
            }
        });
        View viewById = findViewById(R.id.include_title);
        ImmersionBar.setTitleBar(getActivity(), viewById);

        // The first button is checked at start, before the pages exist.
        setTab(0);
        // The loop below uses only the size of this list, so two entries produce two fragments.
        // The list itself is also passed to the adapter.
        ArrayList<String> mTabList = new ArrayList<>();
        mTabList.add("111");
        mTabList.add("222");
        for (int i = 0; i < mTabList.size(); i++) {
            if (i == 0) {
                mFragmentList.add(MyWordNewFragment.newInstance(MeowConstants.MyWord_错词本, MeowConstants.MyWord_已学));
            } else {
                mFragmentList.add(MyWordNewFragment.newInstance(MeowConstants.MyWord_错词本, MeowConstants.MyWord_未学));
            }

        }
        mAdapter = new BaseFragmentPagerAdapter<>(getSupportFragmentManager(),
                mTabList, mFragmentList);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes as well as for radio taps, so the buttons follow the page
                // however it was changed.
                setTab(position);
                LogCcUtils.i("jsc", "MyWordListActivity-onPageSelected:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }
}
