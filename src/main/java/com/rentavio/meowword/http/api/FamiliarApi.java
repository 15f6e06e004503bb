/*
 * Describes one page of the user's familiar words across every book. Page and size pick the slice,
 * and each returned word becomes a Bean that the list screen can also mark through its local
 * selection flag.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;
import com.rentavio.meowword.other.PublicUntils;

/**
 * describe：熟词列表（所有词书，分页）
 */
public final class FamiliarApi implements IRequestApi {

    /**
     * Both are 0 until set, and they go out with the request unchecked.
     */
    private int page;
    private int size;

    public FamiliarApi setPage(int page) {
        this.page = page;
        return this;
    }

    public FamiliarApi setSize(int size) {
        this.size = size;
        return this;
    }

    @Override
    public String getApi() {
        return "queryWords/familiarWords";
    }

    /**
     * One familiar word; localCheck is the list's own selection flag and never comes from the
     * server.
     */
    public final static class Bean {
        /**
         * Filled by Gson from the server's JSON by field name; the local flag is the only field
         * with a setter.
         */
        private int id;
        private String bookId;
        private String headWord;
        private String tranCn;
        private String wordRank;
        private boolean localCheck;

        /**
         * Returns the parsed rank, or 0 when canParseInt rejects it.
         */
        public int getWordRanktoInt() {
            // Integer.valueOf throws on text it cannot parse, so it is reached only through this
            // guard.
            if (PublicUntils.get().canParseInt(wordRank)) {
                return Integer.valueOf(wordRank);
            }
            return 0;
        }

        public int getId() {
            return id;
        }

        public String getBookId() {
            return bookId;
        }

        public String getHeadWord() {
            return headWord;
        }

        public String getTranCn() {
            return tranCn;
        }

        public boolean isLocalCheck() {
            return localCheck;
        }

        public void setLocalCheck(boolean localCheck) {
            this.localCheck = localCheck;
        }
    }
}
