/*
 * Request for the training words of one book. bookId, type and practiceType are set by chained
 * setters, and the two ints stay at 0 if never set. The empty Bean maps no response field.
 */
package com.rentavio.meowword.http.api.train;

import com.hjq.http.config.IRequestApi;

public final class QueryListTrainApi implements IRequestApi {

    private String bookId;
    private int type;
    private int practiceType;
    public QueryListTrainApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public QueryListTrainApi setType(int type) {
        this.type = type;
        return this;
    }

    public QueryListTrainApi setPracticeType(int practiceType) {
        this.practiceType = practiceType;
        return this;
    }

    @Override
    public String getApi() {
        return "training/provideWords";
    }

    public static final class Bean{}
}
