// Stand-in for the wheel-view library's adapter: what a WheelView reads its items from.
package com.contrarywind.adapter;

public interface WheelAdapter {

    int getItemsCount();

    Object getItem(int index);
}
