/*
 * Models a study category that has a title, an id and a list of secondary entries, each with its
 * own title, id and selection flag. The nested entry's setters return the entry so they chain,
 * while the outer class uses plain void setters.
 */
package com.rentavio.meowword.bean;

import java.util.List;

public class StudyBean {

    private String title;
    private String id;
    /**
     * Null until setSecondary is called; getSecondary hands back this same list object, so changes
     * through it show up here.
     */
    private List<SecondaryBean> secondary;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<SecondaryBean> getSecondary() {
        return secondary;
    }

    public void setSecondary(List<SecondaryBean> secondary) {
        this.secondary = secondary;
    }

    public static class SecondaryBean {
        /**
         * Starts false, so a newly built entry is unselected until setSelected(true) is called.
         */
        private boolean selected = false;
        private String title;
        private String id;

        public boolean isSelected() {
            return selected;
        }

        public SecondaryBean setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public SecondaryBean setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getId() {
            return id;
        }

        public SecondaryBean setId(String id) {
            this.id = id;
            return this;
        }
    }
}
