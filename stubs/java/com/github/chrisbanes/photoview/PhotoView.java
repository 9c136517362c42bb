// Stand-in for PhotoView's zoomable image view (the PhotoView library is not served). The callers
// (two bindings, ImageViewerFragment, ImagePreviewFragment) use it only as an ImageView, so it is
// a plain AppCompatImageView with the constructor layout inflation needs.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
