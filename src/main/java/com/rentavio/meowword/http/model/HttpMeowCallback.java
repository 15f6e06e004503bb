package com.rentavio.meowword.http.model;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

/**
 * desc   : 业务请求回调
 * The callback the screens subclass. Success calls onSuccess(T). onStart and onEnd go to the
 * owner (an AppActivity or AppFragment), which shows and hides its wait dialog. A failure goes to
 * the owner's onFail, which toasts it, or is toasted here when there is no owner.
 */
@SuppressWarnings("rawtypes")
public abstract class HttpMeowCallback<T> extends HttpCallback<T> {

    private final OnHttpListener mListener;

    public HttpMeowCallback() {
        this(null);
    }

    public HttpMeowCallback(OnHttpListener listener) {
        super(listener);
        mListener = listener;
    }

    public abstract void onSuccess(T data);

    @Override
    public void onSucceed(T result) {
        onSuccess(result);
    }

    @Override
    public void onFail(Exception e) {
        if (mListener != null) {
            super.onFail(e);
        } else {
            ToastUtils.show(e.getMessage());
        }
    }
}
