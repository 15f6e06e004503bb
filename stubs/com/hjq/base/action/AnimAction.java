package com.hjq.base.action;

/**
 * Stand-in for the base library's animation action: the window animation styles this app names.
 * ANIM_DEFAULT picks one by gravity; the others are framework styles (0 means none).
 */
public interface AnimAction {

    int ANIM_DEFAULT = -1;

    /** Slides in from the bottom. */
    int ANIM_BOTTOM = android.R.style.Animation_InputMethod;

    /** Zooms and fades in the middle, like a system alert. */
    int ANIM_IOS = android.R.style.Animation_Dialog;
}
