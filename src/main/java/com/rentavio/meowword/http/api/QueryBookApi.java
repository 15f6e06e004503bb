/*
 * Describes a catalogue query filtered by a primary and a secondary label; the response's data is
 * parsed into one Bean per book.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * describe：按学段标签查询词书
 * secondaryLabel "" means every book of the primary label.
 */
public final class QueryBookApi implements IRequestApi {

    private String primaryLabel;
    private String secondaryLabel;

    public QueryBookApi setPrimaryLabel(String primaryLabel) {
        this.primaryLabel = primaryLabel;
        return this;
    }

    public QueryBookApi setSecondaryLabel(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
        return this;
    }

    @Override
    public String getApi() {
        // A relative path; RequestServer puts its host in front of it.
        return "book/queryBook";
    }

    /**
     * One book of the catalogue; isLearn is 1 when the book is already in the user's list.
     */
    public final static class Bean {
        /**
         * Set only by Gson from the server's JSON. wordSize stays as the text the server sends, so
         * a caller that needs a count must parse it.
         */
        private String wordBookId;
        private String wordBookName;
        private String briefIntroduction;
        private String wordSize;
        private int isLearn;

        public String getWordBookId() {
            return wordBookId;
        }

        public String getWordBookName() {
            return wordBookName;
        }

        public String getBriefIntroduction() {
            return briefIntroduction;
        }

        public String getWordSize() {
            return wordSize;
        }

        public int getIsLearn() {
            return isLearn;
        }
    }
}
