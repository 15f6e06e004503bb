/*
 * Holds a list position and a row view type for one entry of a multi-type adapter list, with
 * setters that return the bean so calls chain.
 */
package com.rentavio.meowword.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyWordBean implements MultiItemEntity {
    private int position;
    private int itemType;

    public int getPosition() {
        return position;
    }

    public MyWordBean setPosition(int position) {
        this.position = position;
        return this;
    }

    public MyWordBean setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    /**
     * The adapter reads this to pick a row layout; it is 0 until setItemType is called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

}
