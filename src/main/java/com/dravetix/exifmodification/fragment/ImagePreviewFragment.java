/*
 * Shows a preview of an image whose path arrives in the fragment's arguments, loads it with Glide,
 * and navigates back when the image is tapped.
 */
package com.dravetix.exifmodification.fragment;

import android.os.Bundle;

import androidx.navigation.fragment.FragmentKt;

import com.bumptech.glide.Glide;
import com.ly.tool.base.BaseFragment;
import com.dravetix.exifmodification.databinding.FragmentImagePreviewBinding;

import java.util.HashMap;

public final class ImagePreviewFragment extends BaseFragment<FragmentImagePreviewBinding> {
    private HashMap viewCache;

    @Override
    public void init() {
        Bundle bundle = this.getArguments();
        String imagePath;
        if (bundle != null) {
            // Read straight from the Bundle rather than through ImagePreviewFragmentArgs, so a
            // missing "ImagePath" yields null here instead of an exception.
            imagePath = bundle.getString("ImagePath");
        } else {
            imagePath = null;
        }

        // Passing the view to Glide.with ties the load request to the lifecycle of the screen
        // holding that view.
        Glide.with(getBinding().imagePreview).load(imagePath).into(getBinding().imagePreview);
        // Tapping the preview returns to the previous screen
        getBinding().imagePreview.setOnClickListener(
                view -> FragmentKt.findNavController(ImagePreviewFragment.this).navigateUp());
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void createObserver() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn down its view.
        this.clearViewCache();
    }
}
