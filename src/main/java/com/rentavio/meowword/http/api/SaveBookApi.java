/*
 * Sends bookId and userId to book/switchBook. Both setters chain, and the user id is set through
 * setUeserId.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * describe：设置当前学习书籍
 */
public final class SaveBookApi implements IRequestApi {
    private String bookId;
    private String userId;

    public SaveBookApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public SaveBookApi setUeserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "book/switchBook";
    }

    public final static class Bean {

    }
}
