package com.rentavio.meowword.db.bean;

/**
 * greenDAO entity for WORD_TABLE: one word's whole JSON with its rank and sync flag.
 */
public class WordTable {

    private Long id;
    private String wordRank;//单词等级
    private boolean isSync;//是否已同步
    private String json;//单词 JSON

    /**
     * Parameter order matches column offsets 0 to 3 in WordTableDao.readEntity.
     */
    public WordTable(Long id, String wordRank, boolean isSync, String json) {
        this.id = id;
        this.wordRank = wordRank;
        this.isSync = isSync;
        this.json = json;
    }

    public WordTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWordRank() {
        return this.wordRank;
    }

    public void setWordRank(String wordRank) {
        this.wordRank = wordRank;
    }

    public boolean getIsSync() {
        return this.isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }

}
