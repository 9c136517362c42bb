// Stand-in for Matisse's image-loading engine interface (the Matisse picker library is not served).
// Only the four members the implementers (GlideImageEngine, GlideEngine) override. No nullability
// annotations, so Kotlin overrides may declare the parameters nullable or not.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** Loads an image at resizeX by resizeY. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** Loads an animated (GIF) image at resizeX by resizeY. */
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** Loads a square thumbnail of resize by resize, showing placeholder until loaded. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView,
                       Uri uri);

    /** Loads a square thumbnail of an animated image. */
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView,
                          Uri uri);
}
