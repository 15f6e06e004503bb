package com.rentavio.meowword.app;

import android.view.View;
import android.view.ViewGroup;

import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.rentavio.meowword.action.ToastAction;
import com.rentavio.meowword.http.model.HttpData;
import com.rentavio.meowword.ui.dialog.WaitDialog;

import okhttp3.Call;

/**
 *    desc   : Activity 业务基类
 */
public abstract class AppActivity extends BaseActivity
        implements ToastAction, OnTitleBarListener, OnHttpListener<Object> {

    /** 布局中的标题栏，没有时为 null */
    private TitleBar mTitleBar;

    /** 加载对话框 */
    private BaseDialog mDialog;
    /**
     * Number of showDialog calls not yet matched by hideDialog. Requests overlap, so the dialog
     * closes only when the last one ends.
     */
    private int mDialogCount;

    /**
     * 当前加载对话框是否在显示中
     */
    public boolean isShowDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * 显示加载对话框
     */
    public void showDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mDialogCount++;
        if (mDialog == null) {
            mDialog = new WaitDialog.Builder(this).create();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideDialog() {
        if (mDialogCount > 0) {
            mDialogCount--;
        }
        if (mDialogCount == 0 && isShowDialog()) {
            mDialog.dismiss();
        }
    }

    /**
     * Runs after setContentView. A TitleBar anywhere in the layout reports its back button here.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mTitleBar = findTitleBar(findViewById(android.R.id.content));
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
        }
    }

    /**
     * The title also goes to the layout's TitleBar, if there is one.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    /**
     * 标题栏左边的点击：返回
     */
    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    private static TitleBar findTitleBar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            }
            if (view instanceof ViewGroup) {
                TitleBar titleBar = findTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    // API 请求的生命周期

    @Override
    public void onStart(Call call) {
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {
        // Only HttpData results carry a server message to show.
        if (!(result instanceof HttpData)) {
            return;
        }
        toast(((HttpData<?>) result).getErrorMessage());
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        if (isShowDialog()) {
            mDialog.dismiss();
        }
        mDialog = null;
        super.onDestroy();
    }
}
