/*
 * Describes the request for all of the user's learning statistics. getApi gives the path the HTTP
 * library sends it to, and the nested Bean is a plain data holder for one book's figures, with a
 * getter and setter per field. The request declares no fields, so it carries no parameters and
 * nothing needs setting before it is sent.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

public final class StatisticsApi implements IRequestApi {

    /**
     * 学习统计
     全部获取
     */

    @Override
    public String getApi() {
        // Relative path with no leading slash; no query or body values go with it, because the
        // request class has no fields.
        return "statistics/all";
    }

    /**
     * 单本词书的学习统计
     */
    public static final class Bean{

        /**
         * A field the source data omits keeps the Java default, so a missing progress reads as 0
         * and a missing bookId as null rather than raising an error.
         */
        private String bookId;
        private int newLearning;
        private int cumulativeWords;
        private int learningTime;
        private int cumulativeTime;
        private int progress;
        private String wordBookName;
        private int completedQuantity;
        private int wordSize;

        /**
         * The accessors read and write with no checks, so a null bookId or wordBookName reaches
         * callers unchanged.
         */
        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public int getNewLearning() {
            return newLearning;
        }

        public void setNewLearning(int newLearning) {
            this.newLearning = newLearning;
        }

        public int getCumulativeWords() {
            return cumulativeWords;
        }

        public void setCumulativeWords(int cumulativeWords) {
            this.cumulativeWords = cumulativeWords;
        }

        public int getLearningTime() {
            return learningTime;
        }

        public void setLearningTime(int learningTime) {
            this.learningTime = learningTime;
        }

        public int getCumulativeTime() {
            return cumulativeTime;
        }

        public void setCumulativeTime(int cumulativeTime) {
            this.cumulativeTime = cumulativeTime;
        }

        public String getWordBookName() {
            return wordBookName;
        }

        public void setWordBookName(String wordBookName) {
            this.wordBookName = wordBookName;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getCompletedQuantity() {
            return completedQuantity;
        }

        public void setCompletedQuantity(int completedQuantity) {
            this.completedQuantity = completedQuantity;
        }

        public int getWordSize() {
            return wordSize;
        }

        public void setWordSize(int wordSize) {
            this.wordSize = wordSize;
        }
    }
}
