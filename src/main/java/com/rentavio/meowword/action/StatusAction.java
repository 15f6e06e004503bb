/*
 * Default methods send loading, content and error states to the StatusLayout the implementer
 * returns, so a screen only has to supply getStatusLayout.
 */
package com.rentavio.meowword.action;

import com.rentavio.meowword.widget.StatusLayout;

/**
 *    desc   : 状态布局意图
 */
public interface StatusAction {

    /**
     * 获取状态布局
     */
    StatusLayout getStatusLayout();

    /**
     * 显示加载中
     */
    default void showLoading() {
        getStatusLayout().showLoading();
    }

    /**
     * 显示内容，隐藏状态视图
     */
    default void showComplete() {
        getStatusLayout().hide();
    }

    /**
     * 显示加载失败，重试时回调 listener
     */
    default void showError(StatusLayout.OnRetryListener listener) {
        getStatusLayout().showError(listener);
    }
}
