/*
 * Requests a book's error words from queryWords/errorWords, sending bookId, page, size and choice,
 * each set through a chaining setter.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

public final class ErrorWordsApi implements IRequestApi {

    private String bookId;

    /**
     * page and size default to 0 if their setters are not called, and choice stays null.
     */
    private int page;
    private int size;

    private String choice;

    public ErrorWordsApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public ErrorWordsApi setPage(int page) {
        this.page = page;
        return this;
    }

    public ErrorWordsApi setSize(int size) {
        this.size = size;
        return this;
    }


    public ErrorWordsApi setChoice(String choice) {
        this.choice = choice;
        return this;
    }

    @Override
    public String getApi() {
        return "queryWords/errorWords";
    }


    public final static class Bean {
    }
}
