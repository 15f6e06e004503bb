/*
 * Builds a request path from a book id and a word, with the host taken from BookServer. Its fields
 * are marked @HttpIgnore, so EasyHttp leaves them out of the request parameters and they only
 * shape the path.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

/**
 * describe：书本配置接口
 * Api.
 */
public final class BookConfigApi extends BookServer implements IRequestApi {
    @HttpIgnore
    private String requestBookId;
    @HttpIgnore
    private String requestWord;

    @HttpIgnore
    private String userId;

    @Override
    public String getApi() {
        // Both setters must run first, because unset values are concatenated as null; for example,
        // book b1 and word w give b1/w.json.
        return getRequestBookId() + "/" + getRequestWord() + ".json";
    }


    public String getRequestBookId() {
        return requestBookId;
    }

    public String getRequestWord() {
        return requestWord;
    }

    public BookConfigApi setRequestBookId(String requestBookId) {
        this.requestBookId = requestBookId;
        return this;
    }

    public BookConfigApi setRequestWord(String requestWord) {
        this.requestWord = requestWord;
        return this;
    }


    public final static class Bean {


    }
}
