/*
 * Logs each toast through Timber with the source file and line of the code that triggered it, only
 * when AppConfig.isLogEnable() is true, and always lets the toast show.
 */
package com.rentavio.meowword.other;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.config.IToastInterceptor;
import com.rentavio.meowword.action.ToastAction;

import timber.log.Timber;

/**
 *    desc   : 吐司显示拦截器
 */
public final class ToastLogInterceptor implements IToastInterceptor {

    @Override
    public boolean intercept(CharSequence text) {
        if (!AppConfig.isLogEnable()) {
            return false;
        }

        // 打印日志，记录 Toast 的调用位置
        StackTraceElement[] elements = new Throwable().getStackTrace();
        // Starts at index 2, skipping the innermost two frames; the check below ends the walk when
        // the frames run out.
        for (int i = 2; elements.length > 2; i++) {
            if (i >= elements.length) {
                break;
            }
            int lineNumber = elements[i].getLineNumber();
            String className = elements[i].getClassName();
            // 这里循环迭代的目的是通过栈帧信息找出Toast调用的地方在哪里？通过过滤 ToastUtils 和 ToastAction 这两个类，就可以追踪到调用Toast某一个方法的地方
            if (lineNumber <= 0 || className.startsWith(ToastUtils.class.getName()) || className.startsWith(ToastAction.class.getName())) {
                continue;
            }

            // Timber.tag applies only to the next log call, so it sits right before Timber.i.
            Timber.tag("ToastUtils");

            Timber.i("(" + elements[i].getFileName() + ":" + lineNumber + ") " + text.toString());
            break;
        }
        // 不拦截，Toast 照常显示
        return false;
    }
}
