/*
 * Targets login/remAccount with no parameters, and its Bean response type is empty.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * describe：注销账号
 */

public final class RemAccountApi implements IRequestApi {

    @Override
    public String getApi() {
        return "login/remAccount";
    }


    public final static class Bean {
    }

}
