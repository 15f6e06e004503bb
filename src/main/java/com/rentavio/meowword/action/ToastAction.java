/*
 * Mixin interface whose default methods pass text, a string resource id or any object straight to
 * ToastUtils, so implementers gain toast calls without writing them.
 */
package com.rentavio.meowword.action;

import com.hjq.toast.ToastUtils;

/**
 *    desc   : Toast 意图
 */
public interface ToastAction {

    /**
     * 吐司
     */
    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    /**
     * 吐司
     */
    default void toast(int id) {
        ToastUtils.show(id);
    }

    /**
     * 吐司
     */
    default void toast(Object object) {
        ToastUtils.show(object);
    }
}
