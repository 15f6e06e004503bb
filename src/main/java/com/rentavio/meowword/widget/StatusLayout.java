package com.rentavio.meowword.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentavio.meowword.R;

/**
 *    desc   : 状态布局（加载中、加载失败可重试）。The status view lies over the children of this
 *             layout and is gone once the content is complete.
 */
public final class StatusLayout extends FrameLayout {

    /** 重试监听 */
    public interface OnRetryListener {
        void onRetry(StatusLayout layout);
    }

    private View mStatusView;
    private ProgressBar mProgressView;
    private TextView mHintView;
    private TextView mRetryView;
    private OnRetryListener mRetryListener;

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        show();
        mProgressView.setVisibility(VISIBLE);
        mHintView.setText(R.string.status_layout_loading);
        mRetryView.setVisibility(GONE);
    }

    /**
     * 显示加载失败。The retry button first switches back to loading, then calls the listener.
     */
    public void showError(OnRetryListener listener) {
        show();
        mRetryListener = listener;
        mProgressView.setVisibility(GONE);
        mHintView.setText(R.string.status_layout_error);
        mRetryView.setVisibility(VISIBLE);
    }

    /**
     * 隐藏状态视图，显示内容
     */
    public void hide() {
        if (mStatusView != null) {
            mStatusView.setVisibility(GONE);
        }
    }

    /**
     * The status view is inflated on first use and added last, so it draws above the content.
     */
    private void show() {
        if (mStatusView == null) {
            mStatusView = LayoutInflater.from(getContext()).inflate(R.layout.widget_status_layout, this, false);
            mProgressView = mStatusView.findViewById(R.id.pb_status_layout_progress);
            mHintView = mStatusView.findViewById(R.id.tv_status_layout_hint);
            mRetryView = mStatusView.findViewById(R.id.tv_status_layout_retry);
            mRetryView.setOnClickListener(view -> {
                showLoading();
                mRetryListener.onRetry(this);
            });
            addView(mStatusView);
        }
        mStatusView.setVisibility(VISIBLE);
        mStatusView.bringToFront();
    }
}
