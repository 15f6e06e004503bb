package com.hjq.toast.config;

/**
 * Stand-in for the toast library's interceptor: returning true from intercept() suppresses the toast.
 */
public interface IToastInterceptor {

    boolean intercept(CharSequence text);
}
