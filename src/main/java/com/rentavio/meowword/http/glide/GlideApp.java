package com.rentavio.meowword.http.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point that Glide's annotation processor generates for an app with an AppGlideModule,
 * written by hand here (no processor runs). Requests made through it are GlideRequests.
 */
public final class GlideApp {

    private GlideApp() {}

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * The cast holds because com.bumptech.glide.GeneratedAppGlideModuleImpl hands Glide a factory
     * that builds GlideRequests.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
