/*
 * A WebView with JavaScript enabled that follows a host lifecycle once setLifecycleOwner registers
 * it. Resume and pause are passed to the WebView's own onResume and onPause, and on destroy the
 * page is stopped, the view is taken out of its parent and destroyed. The two client setters take
 * only the nested subclasses, which add nothing to the platform clients.
 */
package com.rentavio.meowword.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 *    desc   : 基于 WebView 的浏览器控件，跟随宿主的生命周期暂停、恢复和销毁
 */
public class BrowserView extends WebView implements LifecycleEventObserver {

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * 设置生命周期观察者
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        // Must be called for the lifecycle handling to run; otherwise the view is not destroyed
        // together with its host.
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_DESTROY:
                // The view is done with once its owner is: stop and release the page.
                stopLoading();
                // The parent check lets a view that has no parent still reach destroy().
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                destroy();
                break;
            default:
                break;
        }
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    /**
     * 网页加载回调。With a client set, links open inside this view instead of an outside browser.
     */
    public static class BrowserViewClient extends WebViewClient {
    }

    /**
     * 网页进度、标题回调
     */
    public static class BrowserChromeClient extends WebChromeClient {

        /**
         * The view argument is not kept.
         */
        public BrowserChromeClient(BrowserView view) {
        }
    }
}
