/*
 * Sends bookId and reviewPlan to book/resetBook. The setters chain, and any field left unset stays
 * null.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * describe：复位书本
 */

public final class ResetBookApi implements IRequestApi {
    private String bookId;
    private String reviewPlan;

    public ResetBookApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }


    public ResetBookApi setReviewPlan(String reviewPlan) {
        this.reviewPlan = reviewPlan;
        return this;
    }

    @Override
    public String getApi() {
        return "book/resetBook";
    }

    public final static class Bean {
    }
}
