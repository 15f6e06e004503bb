/*
 * Request for training sizes of one book, built with chained setType and setBookId before getApi
 * supplies the path. The nested Bean holds four counts plus local_type.
 */
package com.rentavio.meowword.http.api.train;

import com.hjq.http.config.IRequestApi;

public final class TrainSizeApi implements IRequestApi {
    /**
     * type stays 0 and bookId stays null if their setters are not called.
     */
    private int type;
    private String bookId;

    public TrainSizeApi setType(int type) {
        this.type = type;
        return this;
    }

    public TrainSizeApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    @Override
    public String getApi() {
        return "training/selSize";
    }

    public static final class Bean {

        /**
         * local_type is the only Bean field whose setter returns the Bean, so it can be set inside
         * a chain such as bean.setLocal_type(1).getNewLxNum(); the other four setters return
         * nothing.
         */
        private int local_type;
        private int newLxNum;
        private int newLxSum;
        private int fnewLxNum;
        private int fnewLxSum;

        public int getLocal_type() {
            return local_type;
        }

        public Bean setLocal_type(int local_type) {
            this.local_type = local_type;
            return this;
        }

        public int getNewLxNum() {
            return newLxNum;
        }

        public void setNewLxNum(int newLxNum) {
            this.newLxNum = newLxNum;
        }

        public int getNewLxSum() {
            return newLxSum;
        }

        public void setNewLxSum(int newLxSum) {
            this.newLxSum = newLxSum;
        }

        public int getFnewLxNum() {
            return fnewLxNum;
        }

        public void setFnewLxNum(int fnewLxNum) {
            this.fnewLxNum = fnewLxNum;
        }

        public int getFnewLxSum() {
            return fnewLxSum;
        }

        public void setFnewLxSum(int fnewLxSum) {
            this.fnewLxSum = fnewLxSum;
        }
    }
}
