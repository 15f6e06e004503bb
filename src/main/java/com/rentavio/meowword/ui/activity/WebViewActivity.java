/*
 * Shows the web page given in the "url" extra inside a BrowserView, with a progress bar,
 * pull-to-refresh and a status layout for the loading and error states. initWidget binds the views
 * and registers this activity as the refresh listener. initData shows the loading state, attaches
 * the two inner clients and starts the load. AppBrowserViewClient toggles the progress bar and
 * switches the status layout either to complete or to an error view whose retry reloads the page.
 * AppBrowserChromeClient passes load progress and the page title back to the activity. The back
 * key walks the web history before it closes the screen.
 */
package com.rentavio.meowword.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.rentavio.meowword.R;
import com.rentavio.meowword.action.StatusAction;
import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.widget.BrowserView;
import com.rentavio.meowword.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class WebViewActivity extends AppActivity implements StatusAction, OnRefreshListener {

    private static final String INTENT_KEY_IN_URL = "url";

    private StatusLayout mStatusLayout;
    private SmartRefreshLayout mRefreshLayout;
    private ProgressBar mProgressBar;
    private BrowserView mBrowserView;

    /**
     * An empty or null url is ignored and nothing is started. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK, because Android will not start an activity from such a context
     * without a task.
     */
    public static void startActivity(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(INTENT_KEY_IN_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initWidget() {
        mStatusLayout = findViewById(R.id.hl_browser_hint);
        mProgressBar = findViewById(R.id.pb_browser_progress);
        mRefreshLayout = findViewById(R.id.sl_browser_refresh);
        mBrowserView = findViewById(R.id.wv_browser_view);

        // 设置生命周期观察者
        mBrowserView.setLifecycleOwner(this);

        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Loading is shown before the clients are attached, and it stays until showComplete in
        // onPageFinished or showError replaces it.
        showLoading();

        // 设置 WebView 生命周期回调
        mBrowserView.setBrowserViewClient(new AppBrowserViewClient());
        // 设置 WebView 进度条回调
        mBrowserView.setBrowserChromeClient(new AppBrowserChromeClient(mBrowserView));

        mBrowserView.loadUrl(getString(INTENT_KEY_IN_URL));
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    /**
     * The title bar's left button closes the screen whatever the web history holds, unlike the
     * back key.
     */
    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * While the WebView has history, back goes one page back and the key is consumed. At the first
     * page, the key falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重新加载当前页
     */
    private void reload() {
        mBrowserView.reload();
    }

    /**
     * Pull-to-refresh reloads the page. The refresh spinner is stopped in onPageFinished, not
     * here.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reload();
    }

    /**
     * 网页加载状态监听
     */
    private class AppBrowserViewClient extends BrowserView.BrowserViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The retry action of the error view reloads the same page.
            post(() -> showError(layout -> {
                reload();
            }));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            // Ends any pull-to-refresh in progress, so a reload started by the refresh gesture
            // stops spinning when the page finishes.
            mRefreshLayout.finishRefresh();

            showComplete();
        }
    }

    /**
     * 网页进度监听
     */
    private class AppBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private AppBrowserChromeClient(BrowserView browserView) {
            super(browserView);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A null title is ignored, so the previous title stays.
            if (title == null) {
                return;
            }
            WebViewActivity.this.setTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress is the WebView's load progress from 0 to 100 and is set directly on the
            // bar.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {

        }
    }
}
