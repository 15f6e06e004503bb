/*
 * Familiar-words screen that hosts one word-list fragment and drives its adapter from title-bar
 * and bottom-bar controls. Clicks toggle the adapter's eye flag, enter or leave multi-select mode,
 * check or uncheck all items, and, after a confirmation dialog, post the checked ids for deletion,
 * then leave select mode and refresh the list. View tags carry state between handlers:
 * ll_check_all holds the select-all boolean and tv_eye holds tag_open or tag_close. Every handler
 * reaches into the fragment taken in initView, so initView must run first.
 */
package com.rentavio.meowword.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.rentavio.meowword.R;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.app.AppFragment;
import com.rentavio.meowword.http.api.FamiliarApi;
import com.rentavio.meowword.http.api.FamiliarDeleteApi;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.http.model.HttpMeowCallback;
import com.rentavio.meowword.manager.FragmentChangeManager;
import com.rentavio.meowword.other.PublicUntils;
import com.rentavio.meowword.ui.dialog.MeowSimpleDialog;
import com.rentavio.meowword.ui.fragment.MyFamiliarWordsFragment;

import java.util.ArrayList;
import java.util.List;

public class FamiliarWordsActivity extends AppActivity {

    private FragmentChangeManager mFragmentChangeManager;
    private MyFamiliarWordsFragment mMyFamiliarWordsFragment;

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvEye;
    /**
     * Values stored as tv_eye's tag to record which eye icon is showing.
     */
    private int tag_open = 1;
    private int tag_close = 0;
    private TextView tvCancel;
    private ShapeLinearLayout llBottonCheck;
    private ShapeTextView tvDelete;
    /**
     * True while multi-select mode is on; passed to the adapter on entering and leaving that mode.
     */
    private boolean isCheckStatus = false;
    private ImageView ivCheckAll;
    private TextView tvSelected;
    private LinearLayout llCheckAll;
    private ImageView ivCheckIcon;

    /**
     * Packs ids under the "DATA" extra and starts this screen from the given context.
     */
    public static void startActivity(Context mContext, String ids) {
        Intent starter = new Intent(mContext, FamiliarWordsActivity.class);
        starter.putExtra("DATA", ids);
        mContext.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_familiar_words;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initWidget() {
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("熟词本");

        tvEye = findViewById(R.id.tv_eye);
        tvEye.setVisibility(View.VISIBLE);
        tvCancel = findViewById(R.id.tv_cancel);
        llBottonCheck = findViewById(R.id.ll_botton_check);
        tvDelete = findViewById(R.id.tv_delete);
        ivCheckAll = findViewById(R.id.iv_check_all);
        tvSelected = findViewById(R.id.tv_selected);
        llCheckAll = findViewById(R.id.ll_check_all);
        // The select-all handler and showSelectCount cast this tag to boolean, so it must be set
        // before any click arrives.
        llCheckAll.setTag(false);
        ivCheckIcon = findViewById(R.id.iv_check_icon);
        ivCheckIcon.setVisibility(View.VISIBLE);
        // Starts as closed, so the first tap takes the else branch and shows eye_open.
        tvEye.setTag(tag_close);
        setOnClickListener(ivBack, tvEye, tvCancel, ivCheckIcon, llCheckAll, tvDelete);

        View include_title = findViewById(R.id.include_title);
        //标题栏适配状态栏高度
        ImmersionBar.setTitleBar(getActivity(), include_title);

        List<AppFragment<?>> fragments = new ArrayList<>();
        fragments.add(MyFamiliarWordsFragment.newInstance());
        mFragmentChangeManager = new FragmentChangeManager(getSupportFragmentManager(), R.id.familiar_fragment_content, fragments);
        // The cast holds because the manager's list contains only a MyFamiliarWordsFragment. Every
        // handler uses this field.
        mMyFamiliarWordsFragment = (MyFamiliarWordsFragment) mFragmentChangeManager.getCurrentFragment();
    }

    /**
     * Recounts checked items and syncs the label and the select-all state. For example, 3 of 5
     * checked shows "已选：3" with tag false. An empty list gives 0 == 0, which shows the checked
     * icon and sets the tag to true.
     */
    public void showSelectCount() {
        List<FamiliarApi.Bean> data = mMyFamiliarWordsFragment.mFamiliarWordsAdapter.getData();
        int count = 0;
        for (FamiliarApi.Bean bean : data) {
            if (bean.isLocalCheck()) {
                count++;
            }
        }
        tvSelected.setText("已选：" + count);
        if (count == data.size()) {
            ivCheckAll.setBackgroundResource(R.mipmap.familiar_word_check);
            llCheckAll.setTag(true);
        } else {
            ivCheckAll.setBackgroundResource(R.mipmap.familiar_word_no_check);
            llCheckAll.setTag(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle the click before this screen's own branches run.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_check_icon:
                //多选
                llBottonCheck.setVisibility(View.VISIBLE);
                isCheckStatus = true;
                ivCheckIcon.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                mMyFamiliarWordsFragment.mFamiliarWordsAdapter.setLocal_Multi(isCheckStatus);
                break;

            case R.id.ll_check_all:
                //全选
                boolean check = (boolean) llCheckAll.getTag();
                mMyFamiliarWordsFragment.mFamiliarWordsAdapter.setCheckAll(!check);
                ivCheckAll.setBackgroundResource(check ? R.mipmap.familiar_word_no_check : R.mipmap.familiar_word_check);
                llCheckAll.setTag(!check);
                showSelectCount();
                break;

            case R.id.tv_delete:
                //删除选择的
                MeowSimpleDialog.Builder builder = new MeowSimpleDialog.Builder(getActivity());
                builder.setTopIcon(R.mipmap.dialog_delete_head)
                        .setContent("这些单词删除就找不回来了哦~在考虑考虑吧！")
                        .setOnDisAgreeListener("取消", button -> {
                            builder.dismiss();
                        })
                        .setOnAgreeListener("确定", button -> {
                            builder.dismiss();
                            ToastUtils.show("删除");
                            // The select-all tag read at confirm time decides whether the
                            // all-delete flag is sent.
                            deleteSelect((boolean) llCheckAll.getTag());
                        })
                        .show();
                break;

            case R.id.tv_cancel:
                //非多选 取消按钮
                tvSelected.setText("已选：0");
                llBottonCheck.setVisibility(View.GONE);
                isCheckStatus = false;
                ivCheckIcon.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                mMyFamiliarWordsFragment.mFamiliarWordsAdapter.setLocal_Multi(isCheckStatus);
                break;

            case R.id.tv_eye:
                // eysFlag starts false and the tag starts at tag_close, so the two flip in step on
                // each tap.
                eysFlag = !eysFlag;
                mMyFamiliarWordsFragment.mFamiliarWordsAdapter.setLocal_eye_flag(eysFlag);
                if ((int) tvEye.getTag() == tag_open) {
                    tvEye.setTag(tag_close);
                    PublicUntils.get().drawLeft(getActivity(), tvEye, R.mipmap.eye_close, 3);
                } else {
                    tvEye.setTag(tag_open);
                    PublicUntils.get().drawLeft(getActivity(), tvEye, R.mipmap.eye_open, 3);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Eye state passed to the adapter. Toggled only by the tv_eye branch.
     */
    boolean eysFlag = false;

    /**
     * Collects the ids of checked items. When all is true the delete field is "0", otherwise it is
     * an empty string. The ids list is sent in both cases.
     */
    public void deleteSelect(boolean all) {
        List<Integer> myList = new ArrayList<>();
        List<FamiliarApi.Bean> data = mMyFamiliarWordsFragment.mFamiliarWordsAdapter.getData();
        for (FamiliarApi.Bean bean : data) {
            if (bean.isLocalCheck()) {
                myList.add(bean.getId());
            }
        }
        EasyHttp.post(this)
                .api(new FamiliarDeleteApi().setDelete(all ? "0" : "").setIds(myList))
                .request(new HttpMeowCallback<HttpData<FamiliarDeleteApi.Bean>>(this) {
                    @Override
                    public void onSuccess(HttpData<FamiliarDeleteApi.Bean> bean) {
                        // Reuses the cancel branch to leave select mode, then triggers the
                        // fragment's refresh layout so the list reloads.
                        tvCancel.performClick();
                        mMyFamiliarWordsFragment.srlMyWord.autoRefresh();
                    }

                });
    }
}
