/*
 * Targets login/signOut with no parameters, and its Bean response type has no fields.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * describe：注销登录
 */
public final class SignOutApi implements IRequestApi {


    @Override
    public String getApi() {
        return "login/signOut";
    }

    public final static class Bean {
    }
}
