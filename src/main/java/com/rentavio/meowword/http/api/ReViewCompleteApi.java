/*
 * Submits a finished review to review/completeReview with bookId, a newLearning count and the list
 * of reviewed words; every setter returns this for chaining.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * describe：复习完成提交
 */
public final class ReViewCompleteApi implements IRequestApi {
    private String bookId;
    /**
     * newLearning stays 0 if it is not set, and unlike CompleteApi this request has no longTime
     * field.
     */
    private int    newLearning;
    /**
     * The list is stored by reference, not copied, and stays null until set.
     */
    private List<CompleteWordBean> completeWord;


    public ReViewCompleteApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public ReViewCompleteApi setNewLearning(int newLearning) {
        this.newLearning = newLearning;
        return this;
    }


    public ReViewCompleteApi setCompleteWord(List<CompleteWordBean> completeWord) {
        this.completeWord = completeWord;
        return this;
    }

    @Override
    public String getApi() {
        return "review/completeReview";
    }

    public final static class Bean {
    }

    /**
     * Unlike the CompleteWordBean in CompleteApi, this entry also carries the word id, and id is
     * its only getter.
     */
    public static class CompleteWordBean {
        private String wordRank; //单词等级

        private String headWord; //单词
        private int    errorNumber;
        private String tranCn; //中文翻译
        private int    id;//单词id


        public int getId() {
            return id;
        }

        public CompleteWordBean setId(int id) {
            this.id = id;
            return this;
        }

        public CompleteWordBean setWordRank(String   wordRank) {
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
