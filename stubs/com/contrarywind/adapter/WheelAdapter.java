// Stand-in for the wheel-view library's adapter: what a WheelView reads its items from.
package com.contrarywind.adapter;

public interface WheelAdapter {

    int getItemsCount();

    /** The item at index, or "" when there is none. */
    Object getItem(int index);
}
