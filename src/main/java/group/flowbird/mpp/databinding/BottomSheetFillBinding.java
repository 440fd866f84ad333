/*
 * Gives typed access to the fourteen child views of the bottom_sheet_fill layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind looks each id up in a
 * fixed order and calls the constructor only when all of them resolve; otherwise it throws a
 * NullPointerException naming the first missing id. Layout helpers such as the Barrier, the
 * Guideline and the two plain View spacers are required just like the visible views, so removing
 * any of them from the layout makes bind fail.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Fields are final and set once in the constructor; a binding stays tied to one inflated tree.
 */
public final class BottomSheetFillBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView address;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Barrier distanceBarrier;

  @NonNull
  public final MTextView distanceLabel;

  @NonNull
  public final MTextView distanceValue;

  @NonNull
  public final View dynamicMarginBottom;

  @NonNull
  public final View dynamicMarginTop;

  @NonNull
  public final Guideline imageGuid;

  @NonNull
  public final ConstraintLayout mainContentSheetLayout;

  @NonNull
  public final AppCompatImageView parkPhoto;

  @NonNull
  public final MTextView priceLabel;

  @NonNull
  public final MTextView priceValue;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MTextView title;

  public BottomSheetFillBinding(@NonNull LinearLayout rootView, @NonNull MTextView address,
      @NonNull FrameLayout container, @NonNull Barrier distanceBarrier,
      @NonNull MTextView distanceLabel, @NonNull MTextView distanceValue,
      @NonNull View dynamicMarginBottom, @NonNull View dynamicMarginTop,
      @NonNull Guideline imageGuid, @NonNull ConstraintLayout mainContentSheetLayout,
      @NonNull AppCompatImageView parkPhoto, @NonNull MTextView priceLabel,
      @NonNull MTextView priceValue, @NonNull TabLayout tabLayout, @NonNull MTextView title) {
    this.rootView = rootView;
    this.address = address;
    this.container = container;
    this.distanceBarrier = distanceBarrier;
    this.distanceLabel = distanceLabel;
    this.distanceValue = distanceValue;
    this.dynamicMarginBottom = dynamicMarginBottom;
    this.dynamicMarginTop = dynamicMarginTop;
    this.imageGuid = imageGuid;
    this.mainContentSheetLayout = mainContentSheetLayout;
    this.parkPhoto = parkPhoto;
    this.priceLabel = priceLabel;
    this.priceValue = priceValue;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root itself; parent, when given, only
    // provides LayoutParams.
    View root = inflater.inflate(R.layout.bottom_sheet_fill, parent, false);
    // Manual attach after inflation; passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of bottom_sheet_fill: missing ids end in NullPointerException, and a root
   * that is not a LinearLayout fails the cast when the binding is built.
   */
  @NonNull
  public static BottomSheetFillBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this block to the error path below, and only the success path
    // returns from inside it.
    missingId: {
      // id is assigned before each lookup so that after a break it holds the id that failed;
      // lookups run in this order, so the first absent view is the one reported.
      id = R.id.address;
      MTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.distanceBarrier;
      Barrier distanceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (distanceBarrier == null) {
        break missingId;
      }

      id = R.id.distanceLabel;
      MTextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.distanceValue;
      MTextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.dynamicMarginBottom;
      View dynamicMarginBottom = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMarginBottom == null) {
        break missingId;
      }

      id = R.id.dynamicMarginTop;
      View dynamicMarginTop = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMarginTop == null) {
        break missingId;
      }

      // The resource id is image_guid while the field is imageGuid; a rename in the layout has to
      // keep both sides in step.
      id = R.id.image_guid;
      Guideline imageGuid = ViewBindings.findChildViewById(rootView, id);
      if (imageGuid == null) {
        break missingId;
      }

      id = R.id.mainContentSheetLayout;
      ConstraintLayout mainContentSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentSheetLayout == null) {
        break missingId;
      }

      id = R.id.parkPhoto;
      AppCompatImageView parkPhoto = ViewBindings.findChildViewById(rootView, id);
      if (parkPhoto == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      MTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.priceValue;
      MTextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the many MTextView parameters make
      // argument order matter, because a swap would still compile.
      return new BottomSheetFillBinding((LinearLayout) rootView, address, container,
          distanceBarrier, distanceLabel, distanceValue, dynamicMarginBottom, dynamicMarginTop,
          imageGuid, mainContentSheetLayout, parkPhoto, priceLabel, priceValue, tabLayout,
          title);
    }
    // Converts the failing numeric id to its resource name, for example
    // group.flowbird.mpp:id/title, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
