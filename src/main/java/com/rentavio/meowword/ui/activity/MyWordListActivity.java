/*
 * Word-list screen with two pages, learned words and unlearned words, each a MyWordNewFragment for
 * the user's word book. A RadioGroup and a ViewPager both pick the page, and setTab keeps the
 * buttons' checked state and highlight in step whichever side moved. An eye button in the title
 * bar toggles whether the fragments show meanings. Its state lives in the button's tag, either
 * tag_close or tag_open, and setEyeStatus pushes it to every page.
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
import com.hjq.http.EasyHttp;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.app.AppFragment;
import com.rentavio.meowword.http.api.QueryLisLearntApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.other.LogCcUtils;
import com.rentavio.meowword.other.MeowConstants;
import com.rentavio.meowword.other.PublicUntils;
import com.rentavio.meowword.ui.adapter.BaseFragmentPagerAdapter;
import com.rentavio.meowword.ui.fragment.MyWordNewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的单词页
 */
public class MyWordListActivity extends AppActivity {
    private ImageView ivBack;
    private RadioButton rvHaveLearned;
    private RadioButton rvUnlearned;
    private RadioGroup rgType;
    private ViewPager viewPager;
    private BaseFragmentPagerAdapter mAdapter;
    /**
     * Order matters: index 0 is learned and index 1 unlearned, matching setTab and the radio
     * buttons.
     */
    protected ArrayList<AppFragment> mFragmentList = new ArrayList<>();
    private TextView tvEye;
    /**
     * Tag values stored on tvEye, which starts at tag_close.
     */
    private int tag_open=1;
    private int tag_close=0;
    private TextView tvTitle;
    private ShapeLinearLayout llTitleBar;

    public static void startActivity(Context context, String string) {
        Intent intent = new Intent(context, MyWordListActivity.class);
        intent.putExtra("DATA", string);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_word_list;
    }

    @Override
    protected void initWidget() {
        initView();
    }

    @Override
    protected void initData() {
    }

    private void requestLearntList(String bookId) {

        EasyHttp.post(this)
                .api(new QueryLisLearntApi()
                        .setBookId(bookId))
                .request(new HttpMeowCallback<HttpData<List<QueryLisLearntApi.Bean>>>(){
                    @Override
                    public void onSuccess(HttpData<List<QueryLisLearntApi.Bean>> data) {

                    }
                });
    }

    /**
     * Only 0 and 1 have any effect. Setting a button checked fires the group listener, which calls
     * setTab again and moves the pager to the page already shown.
     */
    private void setTab(int i) {
        switch (i) {
            case 0:
                rvHaveLearned.setChecked(true);
                rvUnlearned.setChecked(false);
                // The chosen button gets the highlight drawable and the other loses its
                // background.
                rvHaveLearned.setBackgroundResource(R.drawable.selector_thermal_distance);
                rvUnlearned.setBackground(null);
                break;
            case 1:
                rvHaveLearned.setChecked(false);
                rvUnlearned.setChecked(true);
                rvHaveLearned.setBackground(null);
                rvUnlearned.setBackgroundResource(R.drawable.selector_thermal_distance);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_eye:
                setEyeStatus();
                break;
        }
    }

    /*设置小眼睛状态，通知子fragment展示隐藏释义*/
    private void setEyeStatus() {
        // The value pushed comes from the tag before it flips: tag_close sends true and then
        // becomes tag_open. Trace: the first click sends true and shows eye_open, the second sends
        // false and shows eye_close. Every page is cast to MyWordNewFragment, which matches the
        // two pages built in initView.
        if( mAdapter.getCurrentFragment() instanceof MyWordNewFragment){
            List fragments = mAdapter.getAllFragment();
            for (int i=0;i<fragments.size();i++){
                MyWordNewFragment myWordNewFragment = (MyWordNewFragment) fragments.get(i);
                myWordNewFragment.setParaphraseStatus((int)tvEye.getTag()==tag_close);
            }
        }
        // Flips the tag and changes the left icon to match.
        if ((int)tvEye.getTag()==tag_open){
            tvEye.setTag(tag_close);
            PublicUntils.get().drawLeft(getActivity(),tvEye,R.mipmap.eye_close,3);
        }else{
            tvEye.setTag(tag_open);
            PublicUntils.get().drawLeft(getActivity(),tvEye,R.mipmap.eye_open,3);
        }
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvEye = findViewById(R.id.tv_eye);
        tvEye.setVisibility(View.VISIBLE);
        // Starts closed, so the first click sends true to the fragments.
        tvEye.setTag(tag_close);
        viewPager = findViewById(R.id.viewPager);
        rvHaveLearned = findViewById(R.id.rv_have_learned);
        rvUnlearned = findViewById(R.id.rv_unlearned);
        rgType = findViewById(R.id.rg_type);
        llTitleBar=findViewById(R.id.ll_title_bar_word);
        setOnClickListener(ivBack,tvEye);
        // Tapping a button moves the pager to its page.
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

        View view = findViewById(R.id.include_title);
        ImmersionBar.setTitleBar(getActivity(),
                view);

        // Highlights the learned tab before the pager is set up, matching its first page.
        setTab(0);
        // The two title strings only set the page count. Page 0 (have learned) gets
        // newInstance(MyWord_我的词本,MyWord_已学) and page 1 (unlearned) gets
        // newInstance(MyWord_我的词本,MyWord_未学).
        List<String> mTitles = new ArrayList<>();
        mTitles.add("111");
        mTitles.add("222");
        for (int i=0;i<mTitles.size();i++){
            if (i==0){
                mFragmentList.add(MyWordNewFragment.newInstance(MeowConstants.MyWord_我的词本,MeowConstants.MyWord_已学));
            }else{
                mFragmentList.add(MyWordNewFragment.newInstance(MeowConstants.MyWord_我的词本,MeowConstants.MyWord_未学));
            }
        }
        // The titles give the adapter its page count, and the list gives it the fragments.
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),mTitles,mFragmentList);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the buttons in step with the page.
                setTab(position);
                LogCcUtils.i("jsc", "MyWordListActivity-onPageSelected:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
