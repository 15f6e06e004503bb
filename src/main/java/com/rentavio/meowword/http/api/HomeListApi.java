/*
 * Requests the home list from book/selectHomeList with no parameters. Its Bean describes one entry
 * of the result, with a getter and setter for each field.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

public final class HomeListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "book/selectHomeList";
    }


    public final static class Bean {

        /**
         * id is an int, while userId and bookId are Strings.
         */
        private int id;
        private String userId;
        private String bookId; //书本id
        private String wordBookName;//单词书名称
        /**
         * learningBook, completedQuantity, dailyWords, daysCompleted and completed are all
         * Strings, so a caller that needs a number must parse them itself.
         */
        private String learningBook;
        private String completedQuantity;
        private String dailyWords;
        private String daysCompleted;
        private String completed;
        /**
         * wordSize is an int, unlike the count-like String fields above.
         */
        private int wordSize;
        /**
         * createdTime is a String, and nothing in this class parses it as a date.
         */
        private String createdTime;

        /**
         * progress is an int with its own accessors, and nothing in this class computes or updates
         * it.
         */
        private int progress;

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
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

        public String getWordBookName() {
            return wordBookName;
        }

        public void setWordBookName(String wordBookName) {
            this.wordBookName = wordBookName;
        }

        public String getLearningBook() {
            return learningBook;
        }

        public void setLearningBook(String learningBook) {
            this.learningBook = learningBook;
        }

        public String getCompletedQuantity() {
            return completedQuantity;
        }

        public void setCompletedQuantity(String completedQuantity) {
            this.completedQuantity = completedQuantity;
        }

        public String getDailyWords() {
            return dailyWords;
        }

        public void setDailyWords(String dailyWords) {
            this.dailyWords = dailyWords;
        }

        public String getDaysCompleted() {
            return daysCompleted;
        }

        public void setDaysCompleted(String daysCompleted) {
            this.daysCompleted = daysCompleted;
        }

        public String getCompleted() {
            return completed;
        }

        public void setCompleted(String completed) {
            this.completed = completed;
        }

        public int getWordSize() {
            return wordSize;
        }

        public void setWordSize(int wordSize) {
            this.wordSize = wordSize;
        }


        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }
    }
}
