/*
 * Request for the home screen's study status of one word book: the caller chains setUeserId and
 * setBookId, and getApi supplies the path. The nested Bean holds the returned figures, with a
 * getter and setter per field and no checks or conversions.
 */
package com.rentavio.meowword.http.api.study;

import com.hjq.http.config.IRequestApi;

public final class SelectHomeApi implements IRequestApi {
    /**
     * Both parameters stay null until their setters run; nothing here rejects a request sent
     * without them.
     */
    private String ueserId;//用户id
    private String bookId;//所学单词书 BookId值
    /**
     * The setters return this, so a request can be built in one expression, for example new
     * SelectHomeApi().setUeserId(id).setBookId(book).
     */
    public SelectHomeApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public SelectHomeApi setUeserId(String ueserId) {
        this.ueserId = ueserId;
        return this;
    }

    @Override
    public String getApi() {
        return "book/selectHome";
    }

    /**
     * 首页所学词书的学习情况
     */
    public static final class Bean{

        /**
         * wcWords and wcFxWords are Strings while reviewWords is an int, so code that compares or
         * adds them must parse the strings first.
         */
        private String wcWords;
        private String wcFxWords;
        private int reviewWords;
        /**
         * progress, id and wordSize are ints and read as 0 when the data leaves them out.
         */
        private int progress;
        private int id;
        private String userId;
        private String bookId;
        private String wordBookName;
        private String learningBook;
        /**
         * completedQuantity, dailyWords, daysCompleted and completed are Strings here, whereas
         * completedQuantity in StatisticsApi.Bean is an int. Arithmetic on them needs an explicit
         * parse that copes with null.
         */
        private String completedQuantity;
        private String dailyWords;
        private String daysCompleted;
        private String completed;
        private int wordSize;
        /**
         * createdTime is kept as raw text; no date parsing happens in this class.
         */
        private String createdTime;

        public String getWcWords() {
            return wcWords;
        }

        public void setWcWords(String wcWords) {
            this.wcWords = wcWords;
        }

        public String getWcFxWords() {
            return wcFxWords;
        }

        public void setWcFxWords(String wcFxWords) {
            this.wcFxWords = wcFxWords;
        }

        public int getReviewWords() {
            return reviewWords;
        }

        public void setReviewWords(int reviewWords) {
            this.reviewWords = reviewWords;
        }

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
