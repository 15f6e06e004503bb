/*
 * Static helpers that load an image URL, or a resource as an animated GIF, into an ImageView
 * through the app's generated Glide API, bound to the view's context; a null view is ignored.
 */
package com.rentavio.meowword.other;

import android.widget.ImageView;

import com.rentavio.meowword.http.glide.GlideApp;

public class GlideLoad {

    public static void loadImage(ImageView imageView, String url){
        if (imageView == null) return;
        GlideApp.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    public static void loadImageAsGif(ImageView imageView, int rid){
        if (imageView == null) return;
        GlideApp.with(imageView.getContext())
                .asGif()
                .load(rid)
                .into(imageView);
    }
}
