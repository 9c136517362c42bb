/*
 * Glide-based image engine that Matisse calls to draw picked media into ImageViews. Full images
 * are scaled to the requested size, center-cropped and given high priority. Thumbnails are square
 * and show a placeholder until they load.
 */
package com.dravetix.exifmodification.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

class GlideImageEngine : ImageEngine {

    override fun loadImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
        // The override call sets the target size in pixels, so Glide decodes no larger than
        // resizeX by resizeY.
        val options = RequestOptions()
            .override(resizeX, resizeY)
            .priority(Priority.HIGH)
            .centerCrop()
        Glide.with(context)
            .load(uri)
            .apply(options)
            .into(imageView)
    }

    override fun loadGifImage(context: Context?, resizeX: Int, resizeY: Int, imageView: ImageView?, uri: Uri?) {

    }

    override fun loadThumbnail(
        context: Context,
        resize: Int,
        placeholder: Drawable,
        imageView: ImageView,
        uri: Uri
    ) {
        val options = RequestOptions()
            .override(resize, resize)
            .centerCrop()
            .placeholder(placeholder)
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .apply(options)
            .into(imageView)
    }

    override fun loadGifThumbnail(context: Context?, resize: Int, placeholder: Drawable?, imageView: ImageView?, uri: Uri?) {
    }

}
