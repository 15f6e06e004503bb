/*
 * Points a request at book/delBook with no fields, so it sends no parameters of its own.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * describe：删除书本
 */

public final class CopyApi implements IRequestApi {

    @Override
    public String getApi() {
        return "book/delBook";
    }

    public final static class Bean {
    }
}
