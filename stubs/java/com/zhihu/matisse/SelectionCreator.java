// Stand-in for Matisse's SelectionCreator (the Matisse picker library is not served). Only the
// builder calls HomeFragment and RecordFragment make. forResult() starts the stand-in picker
// com.zhihu.matisse.ui.MatisseActivity from the fragment.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private int theme;
    private int maxSelectable = 1;
    private int orientation = -1;
    private int gridExpectedSize;
    private ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        // Only images exist in the stand-in picker, so the set needs no keeping.
        this.matisse = matisse;
    }

    /** Theme of the picker. */
    public SelectionCreator theme(int themeId) {
        this.theme = themeId;
        return this;
    }

    /** Numbered check marks; the stand-in picker shows none, so this has no effect. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** Most images that can be picked. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** One media type only; the stand-in picker lists images only, so this has no effect. */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    /** The picker's orientation, an ActivityInfo.SCREEN_ORIENTATION_* value. */
    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /** Camera capture; the stand-in picker offers no camera item, so this has no effect. */
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    /** The stand-in picker offers no camera item, so this has no effect. */
    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    /** Expected grid cell size in pixels. */
    public SelectionCreator gridExpectedSize(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** Starts the picker; the result comes back to the fragment under requestCode. */
    public void forResult(int requestCode) {
        if (matisse.fragment.getActivity() == null) {
            return;
        }
        // An engine cannot travel in an Intent; the picker reads it from here.
        MatisseActivity.imageEngine = imageEngine;
        Intent intent = new Intent(matisse.fragment.getActivity(), MatisseActivity.class);
        intent.putExtra(MatisseActivity.EXTRA_THEME, theme);
        intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        intent.putExtra(MatisseActivity.EXTRA_ORIENTATION, orientation);
        intent.putExtra(MatisseActivity.EXTRA_GRID_SIZE, gridExpectedSize);
        matisse.fragment.startActivityForResult(intent, requestCode);
    }
}
