package com.hjq.base.action;

import android.content.Context;

/**
 * Stand-in for the base library's resources action: only the members this app calls.
 */
public interface ResourcesAction {

    Context getContext();

    default String getString(int id) {
        return getContext().getString(id);
    }
}
