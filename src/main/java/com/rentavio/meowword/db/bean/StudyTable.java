/*
 * Holds one study record for a word: a server id that is also the row key, intent and practice
 * types, study time, error count, the word and its translation, book id, review total, rank and
 * familiarity, plus five spare text and five spare integer slots. StudyTableDao builds instances
 * through the full constructor and refills existing ones through the setters, in the same column
 * order. The setters for the named fields return the instance so updates chain, while the
 * spare-slot setters return nothing.
 */
package com.rentavio.meowword.db.bean;

public class StudyTable {

    /**
     * Boxed so it can be null; StudyTableDao writes the SQLite row id back here when a record is
     * inserted without one.
     */
    private Long serviceWordId; //服务器唯一标识 ID
    private int intentType;//学习意图类型
    private int practiceType;//练习类型
    /**
     * Also boxed and may stay null, whereas int fields such as errorNum read as 0 when never set.
     */
    private Long studyTime;//学习时间
    private int errorNum;//错误次数
    private String headWord;//单词
    private String tranCn;//翻译
    private String bookId;//书籍 ID
    private int reViewTotalSize;//复习总数
    private String workRank;//单词等级

    private int isFamiliarWords;//熟悉程度

    /**
     * Spare slots are stored and read back like the named fields, each in its own column.
     */
    private String temp01;
    private String temp02;
    private String temp03;
    private String temp04;
    private String temp05;
    private int type01;
    private int type02;
    private int type03;
    private int type04;
    private int type05;

    /**
     * StudyTableDao.readEntity passes cursor values by position, so this parameter order must
     * match the column order; swapping two parameters of the same type would silently put data in
     * the wrong field.
     */
    public StudyTable(Long serviceWordId, int intentType, int practiceType,
            Long studyTime, int errorNum, String headWord, String tranCn,
            String bookId, int reViewTotalSize, String workRank,
            int isFamiliarWords, String temp01, String temp02, String temp03,
            String temp04, String temp05, int type01, int type02, int type03,
            int type04, int type05) {
        this.serviceWordId = serviceWordId;
        this.intentType = intentType;
        this.practiceType = practiceType;
        this.studyTime = studyTime;
        this.errorNum = errorNum;
        this.headWord = headWord;
        this.tranCn = tranCn;
        this.bookId = bookId;
        this.reViewTotalSize = reViewTotalSize;
        this.workRank = workRank;
        this.isFamiliarWords = isFamiliarWords;
        this.temp01 = temp01;
        this.temp02 = temp02;
        this.temp03 = temp03;
        this.temp04 = temp04;
        this.temp05 = temp05;
        this.type01 = type01;
        this.type02 = type02;
        this.type03 = type03;
        this.type04 = type04;
        this.type05 = type05;
    }

    /**
     * Leaves each field at its Java default: null for the Long and String fields, 0 for the ints.
     */
    public StudyTable() {
    }

    public int getIsFamiliarWords() {
        return isFamiliarWords;
    }

    public String getWorkRank() {
        return workRank;
    }

    public Long getStudyTime() {
        return studyTime;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public int getReViewTotalSize() {
        return reViewTotalSize;
    }

    public String getHeadWord() {
        return headWord;
    }

    public String getTranCn() {
        return tranCn;
    }

    public String getBookId() {
        return bookId;
    }

    public Long getServiceWordId() {
        return serviceWordId;
    }

    public int getPracticeType() {
        return practiceType;
    }

    /**
     * Returns this so calls chain, e.g. new StudyTable().setHeadWord(w).setErrorNum(0).
     */
    public StudyTable setPracticeType(int practiceType) {
        this.practiceType = practiceType;
        return this;
    }

    public StudyTable setIsFamiliarWords(int isFamiliarWords) {
        this.isFamiliarWords = isFamiliarWords;
        return this;
    }

    public StudyTable setIntentType(int intentType) {
        this.intentType = intentType;
        return this;
    }

    public StudyTable setServiceWordId(Long serviceWordId) {
        this.serviceWordId = serviceWordId;
        return this;
    }

    public StudyTable setWorkRank(String workRank) {
        this.workRank = workRank;
        return this;
    }

    public StudyTable setStudyTime(Long studyTime) {
        this.studyTime = studyTime;
        return this;
    }

    public StudyTable setErrorNum(int errorNum) {
        this.errorNum = errorNum;
        return this;
    }

    public StudyTable setHeadWord(String headWord) {
        this.headWord = headWord;
        return this;
    }

    public StudyTable setTranCn(String tranCn) {
        this.tranCn = tranCn;
        return this;
    }

    public StudyTable setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public StudyTable setReViewTotalSize(int reViewTotalSize) {
        this.reViewTotalSize = reViewTotalSize;
        return this;
    }

    public int getIntentType() {
        return intentType;
    }

    public String getTemp01() {
        return this.temp01;
    }

    /**
     * Unlike the named fields, the temp and type setters return void and cannot be chained.
     */
    public void setTemp01(String temp01) {
        this.temp01 = temp01;
    }

    public String getTemp02() {
        return this.temp02;
    }

    public void setTemp02(String temp02) {
        this.temp02 = temp02;
    }

    public String getTemp03() {
        return this.temp03;
    }

    public void setTemp03(String temp03) {
        this.temp03 = temp03;
    }

    public String getTemp04() {
        return this.temp04;
    }

    public void setTemp04(String temp04) {
        this.temp04 = temp04;
    }

    public String getTemp05() {
        return this.temp05;
    }

    public void setTemp05(String temp05) {
        this.temp05 = temp05;
    }

    public int getType01() {
        return this.type01;
    }

    public void setType01(int type01) {
        this.type01 = type01;
    }

    public int getType02() {
        return this.type02;
    }

    public void setType02(int type02) {
        this.type02 = type02;
    }

    public int getType03() {
        return this.type03;
    }

    public void setType03(int type03) {
        this.type03 = type03;
    }

    public int getType04() {
        return this.type04;
    }

    public void setType04(int type04) {
        this.type04 = type04;
    }

    public int getType05() {
        return this.type05;
    }

    public void setType05(int type05) {
        this.type05 = type05;
    }

}
