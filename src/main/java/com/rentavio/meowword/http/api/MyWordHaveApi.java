/*
 * Pages through a book's learned words at queryWords/learnedWords, sending bookId, page and size
 * through chaining setters. Its Bean describes one word entry and adds two helpers to the plain
 * accessors: a numeric view of wordRank and a createdTime getter that never returns null.
 */
package com.rentavio.meowword.http.api;

import android.text.TextUtils;

import com.hjq.http.config.IRequestApi;
import com.rentavio.meowword.other.PublicUntils;

public class MyWordHaveApi implements IRequestApi {

    private String bookId;

    /**
     * page and size default to 0 until set.
     */
    private int page;
    private int size;

    public MyWordHaveApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public MyWordHaveApi setPage(int page) {
        this.page = page;
        return this;
    }

    public MyWordHaveApi setSize(int size) {
        this.size = size;
        return this;
    }

    @Override
    public String getApi() {
        return "queryWords/learnedWords";
    }


    public final static class Bean {
        private String wordRank;
        private int id;
        private String userId;
        private String bookId;
        private String headWord;
        private String tranCn;
        private int errorNumber;
        private String createdTime;

        /**
         * wordRank becomes an int only when PublicUntils.canParseInt accepts it; if "12" is
         * accepted it gives 12, and any rejected text gives 0, so 0 also marks an unusable rank.
         */
        public int getWordRanktoInt() {

            if (PublicUntils.get().canParseInt(wordRank)) {
                return Integer.valueOf(wordRank);
            }
            return 0;
        }

        public String getWordRank() {

            return wordRank;
        }

        public void setWordRank(String wordRank) {
            this.wordRank = wordRank;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getHeadWord() {
            return headWord;
        }

        public void setHeadWord(String headWord) {
            this.headWord = headWord;
        }

        public String getTranCn() {
            return tranCn;
        }

        public void setTranCn(String tranCn) {
            this.tranCn = tranCn;
        }

        public int getErrorNumber() {
            return errorNumber;
        }

        public void setErrorNumber(int errorNumber) {
            this.errorNumber = errorNumber;
        }

        public String getCreatedTime() {

            // TextUtils.isEmpty is true for both null and an empty string, so a null createdTime
            // is replaced with an empty string and written back to the field, and callers need no
            // null check.
            if (TextUtils.isEmpty(createdTime)) {
                createdTime = "";
            }

            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }
    }
}
