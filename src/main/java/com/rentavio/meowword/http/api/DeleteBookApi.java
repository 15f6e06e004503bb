/*
 * Sends bookId and reviewPlan to book/delBook. Both setters return this for chaining, and a field
 * left unset stays null.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * describe：删除书本
 */

public final class DeleteBookApi implements IRequestApi {
    private String bookId;
    private String reviewPlan;

    public DeleteBookApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }


    public DeleteBookApi setReviewPlan(String reviewPlan) {
        this.reviewPlan = reviewPlan;
        return this;
    }

    @Override
    public String getApi() {
        return "book/delBook";
    }

    public final static class Bean {
    }
}
