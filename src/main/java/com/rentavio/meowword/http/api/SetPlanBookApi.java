/*
 * Sends a study plan to book/setplan with dailyWords, daysCompleted, userId and bookId. The
 * setters chain, and the user id goes through setUeserId.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * describe：设置学习计划
 */
public final class SetPlanBookApi implements IRequestApi {
    /**
     * dailyWords and daysCompleted are Strings, so callers turn numbers into text before setting
     * them.
     */
    private String dailyWords;
    private String daysCompleted;
    private String userId;
    private String bookId;

    public SetPlanBookApi setDailyWords(String dailyWords) {
        this.dailyWords = dailyWords;
        return this;
    }

    public SetPlanBookApi setDaysCompleted(String daysCompleted) {
        this.daysCompleted = daysCompleted;
        return this;
    }

    public SetPlanBookApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public SetPlanBookApi setUeserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "book/setplan";
    }

    public final static class Bean {

    }
}
