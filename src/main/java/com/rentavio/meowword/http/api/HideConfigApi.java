/*
 * Targets agreement/hide with no parameters, and its Bean response type has no fields.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * describe：请求隐藏列表接口
 * Api.
 */

public final class HideConfigApi implements IRequestApi {


    @Override
    public String getApi() {
        return "agreement/hide";
    }


    public final static class Bean {

    }


}
