/*
 * Fetches a book's learn list from learn/queryList, sending only bookId. Its Bean describes one
 * word entry, with plain accessors and a helper that reads the rank as a number.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;
import com.rentavio.meowword.other.PublicUntils;

/**
 * describe：查询学习的单词列表
 */
public final class QueryLisLearntApi implements IRequestApi {
    private String bookId;

    public QueryLisLearntApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    @Override
    public String getApi() {
        return "learn/queryList";
    }


    public final static class Bean {
        /**
         * wordRank is kept as a String, so use getWordRanktoInt when a number is needed.
         */
        private String wordRank; //单词等级

        private int    id;
        private String headWord;//-- 单词(英)
        private String bookId;//-- 书本id
        private String tranCn;
        /**
         * familiar is an int and defaults to 0 when the entry does not set it.
         */
        private int    familiar;


        public int getFamiliar() {
            return familiar;
        }

        public void setFamiliar(int familiar) {
            this.familiar = familiar;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWordRank() {
            return wordRank;
        }

        /**
         * The rank is checked with PublicUntils.canParseInt before Integer.valueOf, so "7" gives 7
         * if accepted, and any rejected text gives 0 instead of throwing.
         */
        public int getWordRanktoInt() {

            if (PublicUntils.get().canParseInt(wordRank)) {
                return Integer.valueOf(wordRank);
            }
            return 0;
        }

        public void setWordRank(String wordRank) {
            this.wordRank = wordRank;
        }

        public String getHeadWord() {
            return headWord;
        }

        public void setHeadWord(String headWord) {
            this.headWord = headWord;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getTranCn() {
            return tranCn;
        }

        public void setTranCn(String tranCn) {
            this.tranCn = tranCn;
        }
    }
}
