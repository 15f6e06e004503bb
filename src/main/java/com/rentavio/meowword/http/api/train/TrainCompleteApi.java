/*
 * Request sent to the training completion path, carrying type, practiceType and a list of word
 * entries that each hold only an id.
 */
package com.rentavio.meowword.http.api.train;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public final class TrainCompleteApi implements IRequestApi {
    private int type;
    private int practiceType;
    /**
     * Null until setXgwords runs. The list is stored as given, so later changes the caller makes
     * to it show up in this request.
     */
    private List<XgwordsBean> xgwords;

    @Override
    public String getApi() {
        return "training/wcProvide";
    }

    public int getType() {
        return type;
    }

    public int getPracticeType() {
        return practiceType;
    }

    public List<XgwordsBean> getXgwords() {
        return xgwords;
    }

    public TrainCompleteApi setType(int type) {
        this.type = type;
        return this;
    }

    public TrainCompleteApi setPracticeType(int practiceType) {
        this.practiceType = practiceType;
        return this;
    }

    public TrainCompleteApi setXgwords(List<XgwordsBean> xgwords) {
        this.xgwords = xgwords;
        return this;
    }

    public static class XgwordsBean{

        private int id;

        public int getId() {
            return id;
        }

        /**
         * Returns this so entries can be built inline, as in new XgwordsBean().setId(5).
         */
        public XgwordsBean setId(int id) {
            this.id = id;
            return this;
        }
    }

    public static final class Bean{}
}
