/*
 * Implements the ImageEngine callbacks with one Glide request per call. Glide.with(context) ties
 * the request to that context, load(uri) names the source, a new RequestOptions sets size and
 * scaling, and into(imageView) starts the load and binds the result to the view. Full loads fit
 * the whole image inside resizeX by resizeY, while thumbnails fill a square and crop the overflow.
 * The class keeps no state, so the four calls can come in any order.
 */
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Glide-backed image loader. Every request is scaled with override to the caller's size.
 */
public class GlideEngine implements ImageEngine {

    /**
     * fitCenter scales the image to fit inside the override box and keeps its aspect ratio, so the
     * view may show empty margins on one axis.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY,
                  ImageView imageView, Uri uri) {
        // Loads at resizeX by resizeY pixels with high priority, so these requests are scheduled
        // ahead of normal-priority ones.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter()
                )
                .into(imageView);
    }

    /**
     * asGif asks Glide to decode the source as an animated GIF drawable rather than a still image.
     */
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY,
                  ImageView imageView, Uri uri) {
        // Same options as loadImage, with one extra builder call before load.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter()
                )
                .into(imageView);
    }

    /**
     * asBitmap decodes one still frame, so an animated source becomes a static thumbnail;
     * centerCrop fills the whole square and cuts off whatever overflows it, and the placeholder
     * shows until the load completes.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder,
                  ImageView imageView, Uri uri) {
        // Loads a square of resize by resize pixels and passes the caller's Drawable into the
        // request options.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop()
                )
                .into(imageView);
    }

    /**
     * asBitmap keeps GIF thumbnails still, and no priority is set, so these requests keep Glide's
     * default priority.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder,
                  ImageView imageView, Uri uri) {
        // Has the same body as loadThumbnail, so both calls give the same result for the same
        // inputs.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop()
                )
                .into(imageView);
    }

}
