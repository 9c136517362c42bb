/*
 * Binds the fragment_exif_details layout, a LinearLayout root containing six ImageViews, five
 * nested LinearLayouts and fifteen TextViews. inflate expands the layout and passes its root to
 * bind. bind looks each child up by fixed id in the order of the constructor's parameters and
 * stops at the first one absent, throwing with its resource name. Only when all twenty-six
 * children exist does bind build the binding, whose fields then hold twenty-four of them next to
 * the root.
 */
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

public final class FragmentExifDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six ImageView fields, like every field below, are set once in the constructor and are
   * non-null whenever a binding exists, because bind throws before construction if any lookup
   * fails.
   */
  @NonNull
  public final ImageView ivDeviceArrow;

  @NonNull
  public final ImageView ivLocationArrow;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivShootingAddressArrow;

  @NonNull
  public final ImageView ivShootingTimeArrow;

  @NonNull
  public final ImageView ivFileArrow;

  /**
   * linearLayout1 to linearLayout5 are bound by fixed id, not by child position, so reordering
   * them in the layout keeps each field on the same view as long as the ids stay unchanged.
   */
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

  /**
   * The value TextViews from tvElseInfo to tvShootingAddress and the title TextViews from
   * tvExposureTitle on are exposed separately; the two extra TextViews that bind requires have no
   * field.
   */
  @NonNull
  public final TextView tvElseInfo;

  @NonNull
  public final TextView tvExposure;

  @NonNull
  public final TextView tvMeasure;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvShootingMode;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvShootingTime;

  @NonNull
  public final TextView tvShootingAddress;

  @NonNull
  public final TextView tvExposureTitle;

  @NonNull
  public final TextView tvShootingModeTitle;

  @NonNull
  public final TextView tvElseInfoTitle;

  @NonNull
  public final TextView tvMeasureTitle;

  /**
   * Parameter order mirrors the lookup order in bind; extraTextView1 and extraTextView2 sit among
   * the value views but are not assigned.
   */
  private FragmentExifDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceArrow, @NonNull ImageView ivLocationArrow,
      @NonNull ImageView imageView3, @NonNull ImageView ivShootingAddressArrow,
      @NonNull ImageView ivShootingTimeArrow, @NonNull ImageView ivFileArrow,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull TextView tvElseInfo,
      @NonNull TextView extraTextView1, @NonNull TextView tvExposure,
      @NonNull TextView tvMeasure, @NonNull TextView tvLocation,
      @NonNull TextView tvDevice, @NonNull TextView tvShootingMode,
      @NonNull TextView extraTextView2, @NonNull TextView tvFile,
      @NonNull TextView tvShootingTime, @NonNull TextView tvShootingAddress,
      @NonNull TextView tvExposureTitle, @NonNull TextView tvShootingModeTitle,
      @NonNull TextView tvElseInfoTitle, @NonNull TextView tvMeasureTitle) {
    this.rootView = rootView;
    this.ivDeviceArrow = ivDeviceArrow;
    this.ivLocationArrow = ivLocationArrow;
    this.imageView3 = imageView3;
    this.ivShootingAddressArrow = ivShootingAddressArrow;
    this.ivShootingTimeArrow = ivShootingTimeArrow;
    this.ivFileArrow = ivFileArrow;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.tvElseInfo = tvElseInfo;
    this.tvExposure = tvExposure;
    this.tvMeasure = tvMeasure;
    this.tvLocation = tvLocation;
    this.tvDevice = tvDevice;
    this.tvShootingMode = tvShootingMode;
    this.tvFile = tvFile;
    this.tvShootingTime = tvShootingTime;
    this.tvShootingAddress = tvShootingAddress;
    this.tvExposureTitle = tvExposureTitle;
    this.tvShootingModeTitle = tvShootingModeTitle;
    this.tvElseInfoTitle = tvElseInfoTitle;
    this.tvMeasureTitle = tvMeasureTitle;
  }

  /**
   * Returns the same LinearLayout that bind received, so changes made through it affect the
   * inflated hierarchy directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static FragmentExifDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExifDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater read the root's layout attributes against parent
    // while deferring attachment to the addView step.
    View root = inflater.inflate(R.layout.fragment_exif_details, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExifDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Twenty-six lookups run here in sequence; an early break skips the rest, so at most one
    // missing view is reported per call.
    missingId: {
      id = 2131230982;
      ImageView ivDeviceArrow = rootView.findViewById(id);
      if (ivDeviceArrow == null) {
        break missingId;
      }

      id = 2131230984;
      ImageView ivLocationArrow = rootView.findViewById(id);
      if (ivLocationArrow == null) {
        break missingId;
      }

      // imageView3 is checked before ivShootingAddressArrow even though its id is larger.
      // Reordering these checks changes which id an error names when both are absent.
      id = 2131231000;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131230988;
      ImageView ivShootingAddressArrow = rootView.findViewById(id);
      if (ivShootingAddressArrow == null) {
        break missingId;
      }

      id = 2131230993;
      ImageView ivShootingTimeArrow = rootView.findViewById(id);
      if (ivShootingTimeArrow == null) {
        break missingId;
      }

      id = 2131230995;
      ImageView ivFileArrow = rootView.findViewById(id);
      if (ivFileArrow == null) {
        break missingId;
      }

      // If linearLayout2 and tvFile are both absent, id holds the linearLayout2 value when break
      // runs, so tvFile is never looked up and the message names only linearLayout2.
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
      TextView tvElseInfo = rootView.findViewById(id);
      if (tvElseInfo == null) {
        break missingId;
      }

      id = 2131231270;
      // extraTextView1 is looked up and must exist, though the constructor receives it without
      // keeping it.
      TextView extraTextView1 = rootView.findViewById(id);
      if (extraTextView1 == null) {
        break missingId;
      }

      id = 2131231271;
      TextView tvExposure = rootView.findViewById(id);
      if (tvExposure == null) {
        break missingId;
      }

      id = 2131231272;
      TextView tvMeasure = rootView.findViewById(id);
      if (tvMeasure == null) {
        break missingId;
      }

      id = 2131231273;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = 2131231274;
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      id = 2131231276;
      TextView tvShootingMode = rootView.findViewById(id);
      if (tvShootingMode == null) {
        break missingId;
      }

      // extraTextView2 is required as well. Without it, bind throws before reaching tvFile.
      id = 2131231277;
      TextView extraTextView2 = rootView.findViewById(id);
      if (extraTextView2 == null) {
        break missingId;
      }

      id = 2131231280;
      TextView tvFile = rootView.findViewById(id);
      if (tvFile == null) {
        break missingId;
      }

      id = 2131231285;
      TextView tvShootingTime = rootView.findViewById(id);
      if (tvShootingTime == null) {
        break missingId;
      }

      id = 2131231286;
      TextView tvShootingAddress = rootView.findViewById(id);
      if (tvShootingAddress == null) {
        break missingId;
      }

      // The four title TextViews are checked last; a layout that lacks only a title fails after
      // all twenty-two earlier lookups have succeeded.
      id = 2131231307;
      TextView tvExposureTitle = rootView.findViewById(id);
      if (tvExposureTitle == null) {
        break missingId;
      }

      id = 2131231308;
      TextView tvShootingModeTitle = rootView.findViewById(id);
      if (tvShootingModeTitle == null) {
        break missingId;
      }

      id = 2131231309;
      TextView tvElseInfoTitle = rootView.findViewById(id);
      if (tvElseInfoTitle == null) {
        break missingId;
      }

      id = 2131231310;
      TextView tvMeasureTitle = rootView.findViewById(id);
      if (tvMeasureTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the constructor arguments follow the same
      // order as the lookups above.
      return new FragmentExifDetailsBinding((LinearLayout) rootView, ivDeviceArrow, ivLocationArrow,
          imageView3, ivShootingAddressArrow, ivShootingTimeArrow, ivFileArrow, linearLayout1,
          linearLayout2, linearLayout3, linearLayout4, linearLayout5, tvElseInfo, extraTextView1,
          tvExposure, tvMeasure, tvLocation, tvDevice, tvShootingMode, extraTextView2, tvFile,
          tvShootingTime, tvShootingAddress, tvExposureTitle, tvShootingModeTitle, tvElseInfoTitle,
          tvMeasureTitle);
    }
    // getResourceName converts id, which still holds the value set just before the failing lookup,
    // into the resource name carried by the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
