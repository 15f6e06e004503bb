package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for the permission library's callback: onGranted gets the granted permissions (all is
 * true when none was refused), onDenied the refused ones (never is true when Android will not ask
 * again).
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
