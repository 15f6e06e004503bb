/*
 * Requests a book's not-learned words at queryWords/notLearnedWords, sending bookId, page and size
 * through chaining setters; it declares no response Bean of its own.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * describe：未学习单词
 */

public class MyWordUnHaveApi implements IRequestApi {

    private String bookId;

    private int page;
    private int size;

    public MyWordUnHaveApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public MyWordUnHaveApi setPage(int page) {
        this.page = page;
        return this;
    }

    public MyWordUnHaveApi setSize(int size) {
        this.size = size;
        return this;
    }

    @Override
    public String getApi() {
        return "queryWords/notLearnedWords";
    }


}
