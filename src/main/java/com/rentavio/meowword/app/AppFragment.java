/*
 * Routes a fragment's loading dialog and HTTP request callbacks through its host activity. The
 * three dialog helpers forward to the attached AppActivity. The request callbacks use them so the
 * dialog appears when a request starts and disappears when it ends. Results and failures surface
 * as toasts.
 */
package com.rentavio.meowword.app;

import com.hjq.base.BaseFragment;
import com.hjq.http.listener.OnHttpListener;
import com.rentavio.meowword.action.ToastAction;
import com.rentavio.meowword.http.model.HttpData;

import okhttp3.Call;

/**
 *    desc   : Fragment 业务基类
 */
public abstract class AppFragment<A extends AppActivity> extends BaseFragment<A>
        implements ToastAction, OnHttpListener<Object> {
    
    /**
     * 当前 Activity 是否在显示 Dialog
     */
    public boolean isShowDialog() {
        // getAttachActivity can be null once the fragment is detached, so each dialog helper
        // checks it first; a detached fragment reports false here and its show and hide calls do
        // nothing.
        AppActivity activity = getAttachActivity();
        if (activity == null) {
            return false;
        }
        return activity.isShowDialog();
    }
    
    /**
     * 显示 Dialog
     */
    public void showDialog() {
        AppActivity activity = getAttachActivity();
        if (activity == null) {
            return;
        }
        activity.showDialog();
    }
    
    /**
     * 隐藏 Dialog
     */
    public void hideDialog() {
        AppActivity activity = getAttachActivity();
        if (activity == null) {
            return;
        }
        activity.hideDialog();
    }

    // API 请求的生命周期
    @Override
    public void onStart(Call call) {
        // Paired with onEnd below: the dialog shown here stays up until onEnd hides it.
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {
        // 只处理 HttpData 类型的结果
        if (!(result instanceof HttpData)) {
            return;
        }

        // Only an HttpData result produces a toast, and it shows that object's error message even
        // on success; any other result type is ignored.
        toast(((HttpData<?>) result).getErrorMessage());
    }

    /**
     * The toast text is the exception's message as given.
     */
    @Override
    public void onFail(Exception e) {
        // 提示请求失败的消息
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }
}
