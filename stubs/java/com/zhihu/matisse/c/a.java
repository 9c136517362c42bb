// Stand-in for Matisse's image-loading engine interface (the Matisse picker library is not served),
// under the obfuscated name the app's callers use: com.zhihu.matisse.c.a. Only the four members
// the implementers (GlideImageEngine, c.b.a) override. No nullability annotations, so Kotlin
// overrides may declare the parameters nullable (b, d) or not (a, c).
package com.zhihu.matisse.c;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface a {

    /** Loads an image at resizeX by resizeY. */
    void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** Loads an animated (GIF) image at resizeX by resizeY. */
    void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** Loads a square thumbnail of resize by resize, showing placeholder until loaded. */
    void c(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** Loads a square thumbnail of an animated image. */
    void d(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
