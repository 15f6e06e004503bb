/*
 * Sends a word's bookId, headWord, tranCn and wordRank together with the int addFamiliar to
 * learn/familiar, with every field set through a chaining setter.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * describe：设置熟词
 */
public final class SaveFamiliarApi implements IRequestApi {
    private String bookId;
    private String headWord;
    private String tranCn;

    private String wordRank; //单词等级

    /**
     * addFamiliar stays 0 when setAddFamiliar is not called, and the String fields stay null.
     */
    private int addFamiliar;

    public SaveFamiliarApi setWordRank(String wordRank) {
        this.wordRank = wordRank;
        return this;
    }

    public SaveFamiliarApi setAddFamiliar(int addFamiliar) {
        this.addFamiliar = addFamiliar;
        return this;
    }

    public SaveFamiliarApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public SaveFamiliarApi setHeadWord(String headWord) {
        this.headWord = headWord;
        return this;
    }

    public SaveFamiliarApi setTranCn(String tranCn) {
        this.tranCn = tranCn;
        return this;
    }

    @Override
    public String getApi() {
        return "learn/familiar";
    }

    public final static class Bean {
    }
}
