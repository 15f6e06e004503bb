package com.hjq.bar;

import android.view.View;

/**
 * Stand-in for the title bar library's listener: told when the back (left) button is clicked.
 */
public interface OnTitleBarListener {

    default void onLeftClick(View view) {
    }
}
