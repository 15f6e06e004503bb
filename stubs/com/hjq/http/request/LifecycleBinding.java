// Stand-in for the com.hjq.http request library (own code): ties one OkHttp call to its
// LifecycleOwner. ON_DESTROY cancels the call; callbacks run on the main thread only while the
// owner is not destroyed.
package com.hjq.http.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyUtils;

import okhttp3.Call;

final class LifecycleBinding implements LifecycleEventObserver {

    private final LifecycleOwner mOwner;
    private volatile Call mCall;

    /** Call on the main thread. */
    LifecycleBinding(LifecycleOwner owner) {
        mOwner = owner;
        owner.getLifecycle().addObserver(this);
    }

    void setCall(Call call) {
        mCall = call;
    }

    Call getCall() {
        return mCall;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            return;
        }
        source.getLifecycle().removeObserver(this);
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    /** Runs on the main thread, unless the owner is destroyed by then. */
    void deliver(Runnable runnable) {
        EasyUtils.post(() -> {
            if (mOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        });
    }

    /** The last callback: delivers it, then stops observing the owner. */
    void finish(Runnable runnable) {
        deliver(runnable);
        EasyUtils.post(() -> mOwner.getLifecycle().removeObserver(this));
    }
}
