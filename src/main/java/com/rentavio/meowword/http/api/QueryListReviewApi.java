/*
 * Requests a book's review words from review/queryWords, sending bookId, and its Bean has no
 * fields.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * describe：获取复习的单词
 */
public final class QueryListReviewApi implements IRequestApi {
    private String bookId;

    public QueryListReviewApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    @Override
    public String getApi() {
        return "review/queryWords";
    }


    public final static class Bean {

    }
}
