package com.hjq.base.action;

import android.view.View;

/**
 * Stand-in for the base library's click action: only the members this app calls.
 * setOnClickListener(View...) makes this object the click listener of the given views.
 */
public interface ClickAction extends View.OnClickListener {

    <V extends View> V findViewById(int id);

    default void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    default void onClick(View view) {
        // Subclasses handle their clicks; nothing by default.
    }
}
