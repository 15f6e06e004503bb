package com.rentavio.meowword.http.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Its annotation is what makes Glide's processor generate GlideApp,
 * GlideOptions, GlideRequest(s) and com.bumptech.glide.GeneratedAppGlideModuleImpl; here those
 * are written by hand. The defaults of AppGlideModule are kept.
 */
@GlideModule
public final class AppGlideConfig extends AppGlideModule {
}
