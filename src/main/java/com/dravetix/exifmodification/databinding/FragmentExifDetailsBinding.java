package com.dravetix.exifmodification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravetix.exifmodification.R;

/**
 * Typed view binding for the fragment_exif_details layout. bind requires all 26 looked-up children
 * to exist, and 24 of them are exposed as fields. Each field refers to the view found at bind time
 * and is never looked up again.
 */
public final class FragmentExifDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aperture;

  @NonNull
  public final ImageView foreground;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView iso;

  @NonNull
  public final ImageView jsonLogo;

  @NonNull
  public final ImageView layersLogo;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView tvElseInfo;

  @NonNull
  public final TextView tvExposure;

  @NonNull
  public final TextView tvMeasure;

  @NonNull
  public final TextView mainLensText;

  @NonNull
  public final TextView mainMakeText;

  @NonNull
  public final TextView tvShootingMode;

  @NonNull
  public final TextView mainModelText;

  @NonNull
  public final TextView mainTextView7;

  @NonNull
  public final TextView tvShootingAddress;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * bind passes arguments in exactly this parameter order. Many neighbouring parameters share the
   * type TextView or ImageView, so swapping two compiles and silently binds a field to the wrong
   * view.
   */
  private FragmentExifDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aperture, @NonNull ImageView foreground, @NonNull ImageView imageView3,
      @NonNull ImageView iso, @NonNull ImageView jsonLogo, @NonNull ImageView layersLogo,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull TextView mainFlashText,
      @NonNull TextView extraTextView1, @NonNull TextView mainFocalLengthText,
      @NonNull TextView mainLensSpecificationText, @NonNull TextView mainLensText,
      @NonNull TextView mainMakeText, @NonNull TextView mainMeteringModeText,
      @NonNull TextView extraTextView2, @NonNull TextView mainModelText,
      @NonNull TextView mainTextView7, @NonNull TextView mainTextView8,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    // Fields are final and set once. If views are later removed from or replaced in the hierarchy,
    // these references still point to the original instances.
    this.rootView = rootView;
    this.aperture = aperture;
    this.foreground = foreground;
    this.imageView3 = imageView3;
    this.iso = iso;
    this.jsonLogo = jsonLogo;
    this.layersLogo = layersLogo;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.tvElseInfo = mainFlashText;
    this.tvExposure = mainFocalLengthText;
    this.tvMeasure = mainLensSpecificationText;
    this.mainLensText = mainLensText;
    this.mainMakeText = mainMakeText;
    this.tvShootingMode = mainMeteringModeText;
    this.mainModelText = mainModelText;
    this.mainTextView7 = mainTextView7;
    this.tvShootingAddress = mainTextView8;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExifDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExifDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the fragment's root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_exif_details, parent, false);
    // If this flag is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExifDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, not ascending id order. The first view missing in this order is
      // the one reported, even if later ones are missing too.
      id = 2131230982;
      ImageView aperture = rootView.findViewById(id);
      if (aperture == null) {
        break missingId;
      }

      id = 2131230984;
      ImageView foreground = rootView.findViewById(id);
      if (foreground == null) {
        break missingId;
      }

      // imageView3 is checked before iso even though its id is larger. Reordering these checks
      // changes which id an error names when both are absent.
      id = 2131231000;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131230988;
      ImageView iso = rootView.findViewById(id);
      if (iso == null) {
        break missingId;
      }

      id = 2131230993;
      ImageView jsonLogo = rootView.findViewById(id);
      if (jsonLogo == null) {
        break missingId;
      }

      id = 2131230995;
      ImageView layersLogo = rootView.findViewById(id);
      if (layersLogo == null) {
        break missingId;
      }

      id = 2131231016;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131231018;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131231021;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131231026;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131231027;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = 2131231269;
      TextView mainFlashText = rootView.findViewById(id);
      if (mainFlashText == null) {
        break missingId;
      }

      // extraTextView1 is required like every other view here, so removing it from the layout
      // makes bind throw.
      id = 2131231270;
      TextView extraTextView1 = rootView.findViewById(id);
      if (extraTextView1 == null) {
        break missingId;
      }

      id = 2131231271;
      TextView mainFocalLengthText = rootView.findViewById(id);
      if (mainFocalLengthText == null) {
        break missingId;
      }

      id = 2131231272;
      TextView mainLensSpecificationText = rootView.findViewById(id);
      if (mainLensSpecificationText == null) {
        break missingId;
      }

      id = 2131231273;
      TextView mainLensText = rootView.findViewById(id);
      if (mainLensText == null) {
        break missingId;
      }

      id = 2131231274;
      TextView mainMakeText = rootView.findViewById(id);
      if (mainMakeText == null) {
        break missingId;
      }

      id = 2131231276;
      TextView mainMeteringModeText = rootView.findViewById(id);
      if (mainMeteringModeText == null) {
        break missingId;
      }

      // extraTextView2 is required as well. Without it, bind throws before reaching mainModelText.
      id = 2131231277;
      TextView extraTextView2 = rootView.findViewById(id);
      if (extraTextView2 == null) {
        break missingId;
      }

      id = 2131231280;
      TextView mainModelText = rootView.findViewById(id);
      if (mainModelText == null) {
        break missingId;
      }

      id = 2131231285;
      TextView mainTextView7 = rootView.findViewById(id);
      if (mainTextView7 == null) {
        break missingId;
      }

      id = 2131231286;
      TextView mainTextView8 = rootView.findViewById(id);
      if (mainTextView8 == null) {
        break missingId;
      }

      id = 2131231307;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131231308;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131231309;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131231310;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The compiler catches a
      // type mismatch but not two swapped TextViews.
      return new FragmentExifDetailsBinding((LinearLayout) rootView, aperture, foreground,
          imageView3, iso, jsonLogo, layersLogo, linearLayout1, linearLayout2, linearLayout3,
          linearLayout4, linearLayout5, mainFlashText, extraTextView1, mainFocalLengthText,
          mainLensSpecificationText, mainLensText, mainMakeText, mainMeteringModeText,
          extraTextView2, mainModelText, mainTextView7, mainTextView8, textView1, textView2,
          textView3, textView4);
    }
    // Throws ClassCastException-free only if the root cast above succeeded. Here, getResourceName
    // turns the failing id into "package:type/entry" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
