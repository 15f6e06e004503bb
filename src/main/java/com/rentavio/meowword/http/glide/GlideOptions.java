package com.rentavio.meowword.http.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type that Glide's annotation processor generates, written by hand here.
 * GlideRequests keeps its default options as GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
