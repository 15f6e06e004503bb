package com.hjq.toast.config;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in for the toast library's style: the view a toast shows and where it sits.
 * The view is a TextView, or holds one with the id android.R.id.message, for the text.
 */
public interface IToastStyle<V extends View> {

    V createView(Context context);

    default int getGravity() {
        return Gravity.CENTER;
    }
}
