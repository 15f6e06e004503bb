/*
 * Describes the request that reports a finished learning session at learn/completeWord. Each
 * setter returns this so calls can be chained, and the fields, including the list of
 * CompleteWordBean entries, are what the request carries.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public final class CompleteApi implements IRequestApi {
    private String bookId;
    /**
     * newLearning and longTime are plain ints and stay 0 unless their setters are called.
     */
    private int  newLearning;
    private int  longTime;
    /**
     * This stays null until setCompleteWord runs, and the list is stored by reference, not copied.
     */
    private List<CompleteWordBean> completeWord;

    public CompleteApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public CompleteApi setNewLearning(int newLearning) {
        this.newLearning = newLearning;
        return this;
    }

    public CompleteApi setLongTime(int longTime) {
        this.longTime = longTime;
        return this;
    }

    public CompleteApi setCompleteWord(List<CompleteWordBean> completeWord) {
        this.completeWord = completeWord;
        return this;
    }

    @Override
    public String getApi() {
        return "learn/completeWord";
    }

    public final static class Bean {
    }

    /**
     * This per-word entry has only chaining setters and no getters; errorNumber defaults to 0.
     */
    public static class CompleteWordBean {
        private String wordRank; //单词等级

        private String headWord; //单词
        private int    errorNumber;
        private String tranCn; //中文翻译

        public CompleteWordBean setWordRank(String wordRank) {
            this.wordRank = wordRank;
            return this;
        }

        public CompleteWordBean setHeadWord(String headWord) {
            this.headWord = headWord;
            return this;
        }

        public CompleteWordBean setErrorNumber(int errorNumber) {
            this.errorNumber = errorNumber;
            return this;
        }

        public CompleteWordBean setTranCn(String tranCn) {
            this.tranCn = tranCn;
            return this;
        }
    }
}
