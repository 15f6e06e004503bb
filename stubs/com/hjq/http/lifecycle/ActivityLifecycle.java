// Stand-in for the com.hjq.http request library (own code, only the members this app calls):
// an owner that lives and dies with an activity (every activity here is a LifecycleOwner).
package com.hjq.http.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycle implements LifecycleOwner {

    private final Lifecycle mLifecycle;

    public ActivityLifecycle(Activity activity) {
        mLifecycle = ((LifecycleOwner) activity).getLifecycle();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }
}
