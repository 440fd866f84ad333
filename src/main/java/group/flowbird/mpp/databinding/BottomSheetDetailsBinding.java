/*
 * Wraps the views of the bottom_sheet_details layout in one object, so callers use typed final
 * fields instead of repeated id lookups. Callers either call inflate, which builds
 * R.layout.bottom_sheet_details and hands its root to bind, or call bind on a root they already
 * hold. bind finds seventeen child views by id in a fixed order. Only if every one is found does
 * it pass them, with the root cast to NestedScrollView, to the constructor. A binding holds no
 * other state, and getRoot returns the same root each time.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * The class and all its fields are final, so a binding always points at the views it was built
 * with; inflating the layout again needs a new binding.
 */
public final class BottomSheetDetailsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout allowsExtension;

  @NonNull
  public final MTextView amenitiesLabel;

  @NonNull
  public final RecyclerView amenitiesRecyclerView;

  @NonNull
  public final MTextView generalInfo;

  @NonNull
  public final MTextView generalInfoLabel;

  @NonNull
  public final MTextView heightSizeLabel;

  @NonNull
  public final MTextView heightSizeValue;

  @NonNull
  public final MTextView hoursOfOperationLabel;

  @NonNull
  public final MTextView hoursOfOperationValue;

  @NonNull
  public final AppCompatImageView iconExtension;

  @NonNull
  public final MTextView labelExtension;

  @NonNull
  public final MTextView spaceAvailabilityLabel;

  @NonNull
  public final MTextView spaceAvailabilityValue;

  @NonNull
  public final MTextView tariffInfoLabel;

  @NonNull
  public final MTextView tariffInfoValue;

  @NonNull
  public final MTextView widthSizeLabel;

  @NonNull
  public final MTextView widthSizeValue;

  public BottomSheetDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout allowsExtension, @NonNull MTextView amenitiesLabel,
      @NonNull RecyclerView amenitiesRecyclerView, @NonNull MTextView generalInfo,
      @NonNull MTextView generalInfoLabel, @NonNull MTextView heightSizeLabel,
      @NonNull MTextView heightSizeValue, @NonNull MTextView hoursOfOperationLabel,
      @NonNull MTextView hoursOfOperationValue, @NonNull AppCompatImageView iconExtension,
      @NonNull MTextView labelExtension, @NonNull MTextView spaceAvailabilityLabel,
      @NonNull MTextView spaceAvailabilityValue, @NonNull MTextView tariffInfoLabel,
      @NonNull MTextView tariffInfoValue, @NonNull MTextView widthSizeLabel,
      @NonNull MTextView widthSizeValue) {
    this.rootView = rootView;
    this.allowsExtension = allowsExtension;
    this.amenitiesLabel = amenitiesLabel;
    this.amenitiesRecyclerView = amenitiesRecyclerView;
    this.generalInfo = generalInfo;
    this.generalInfoLabel = generalInfoLabel;
    this.heightSizeLabel = heightSizeLabel;
    this.heightSizeValue = heightSizeValue;
    this.hoursOfOperationLabel = hoursOfOperationLabel;
    this.hoursOfOperationValue = hoursOfOperationValue;
    this.iconExtension = iconExtension;
    this.labelExtension = labelExtension;
    this.spaceAvailabilityLabel = spaceAvailabilityLabel;
    this.spaceAvailabilityValue = spaceAvailabilityValue;
    this.tariffInfoLabel = tariffInfoLabel;
    this.tariffInfoValue = tariffInfoValue;
    this.widthSizeLabel = widthSizeLabel;
    this.widthSizeValue = widthSizeValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater applies no container LayoutParams and attaches nothing, so the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BottomSheetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root rather than
    // parent, which is the view bind expects; parent only supplies LayoutParams at this point.
    View root = inflater.inflate(R.layout.bottom_sheet_details, parent, false);
    // When attachToParent is true, parent must not be null because addView is called on it; the
    // view is added before bind runs, so a missing child is reported only after attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if a required id is absent, and ClassCastException at the final
   * cast if the root is not a NestedScrollView.
   */
  @NonNull
  public static BottomSheetDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit: every failed lookup breaks to the shared error code
    // below, and success returns from inside, so reaching the code after the block always means a
    // view was missing.
    missingId: {
      // id is set before each lookup so that after a break it still names the view not found. The
      // checks run top to bottom, so only the first missing view is reported; if heightSizeLabel
      // and tariffInfoLabel were both absent, the message would name heightSizeLabel.
      id = R.id.allowsExtension;
      LinearLayout allowsExtension = ViewBindings.findChildViewById(rootView, id);
      if (allowsExtension == null) {
        break missingId;
      }

      id = R.id.amenitiesLabel;
      MTextView amenitiesLabel = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesLabel == null) {
        break missingId;
      }

      id = R.id.amenitiesRecyclerView;
      RecyclerView amenitiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.generalInfo;
      MTextView generalInfo = ViewBindings.findChildViewById(rootView, id);
      if (generalInfo == null) {
        break missingId;
      }

      id = R.id.generalInfoLabel;
      MTextView generalInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (generalInfoLabel == null) {
        break missingId;
      }

      id = R.id.heightSizeLabel;
      MTextView heightSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (heightSizeLabel == null) {
        break missingId;
      }

      id = R.id.heightSizeValue;
      MTextView heightSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (heightSizeValue == null) {
        break missingId;
      }

      id = R.id.hoursOfOperationLabel;
      MTextView hoursOfOperationLabel = ViewBindings.findChildViewById(rootView, id);
      if (hoursOfOperationLabel == null) {
        break missingId;
      }

      id = R.id.hoursOfOperationValue;
      MTextView hoursOfOperationValue = ViewBindings.findChildViewById(rootView, id);
      if (hoursOfOperationValue == null) {
        break missingId;
      }

      id = R.id.iconExtension;
      AppCompatImageView iconExtension = ViewBindings.findChildViewById(rootView, id);
      if (iconExtension == null) {
        break missingId;
      }

      id = R.id.labelExtension;
      MTextView labelExtension = ViewBindings.findChildViewById(rootView, id);
      if (labelExtension == null) {
        break missingId;
      }

      id = R.id.spaceAvailabilityLabel;
      MTextView spaceAvailabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvailabilityLabel == null) {
        break missingId;
      }

      id = R.id.spaceAvailabilityValue;
      MTextView spaceAvailabilityValue = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvailabilityValue == null) {
        break missingId;
      }

      id = R.id.tariffInfoLabel;
      MTextView tariffInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tariffInfoLabel == null) {
        break missingId;
      }

      id = R.id.tariffInfoValue;
      MTextView tariffInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (tariffInfoValue == null) {
        break missingId;
      }

      id = R.id.widthSizeLabel;
      MTextView widthSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (widthSizeLabel == null) {
        break missingId;
      }

      id = R.id.widthSizeValue;
      MTextView widthSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (widthSizeValue == null) {
        break missingId;
      }

      // Argument order must match the constructor, since most parameters share the MTextView type
      // and a swap would still compile.
      return new BottomSheetDetailsBinding((NestedScrollView) rootView, allowsExtension,
          amenitiesLabel, amenitiesRecyclerView, generalInfo, generalInfoLabel,
          heightSizeLabel, heightSizeValue, hoursOfOperationLabel, hoursOfOperationValue,
          iconExtension, labelExtension, spaceAvailabilityLabel, spaceAvailabilityValue,
          tariffInfoLabel, tariffInfoValue, widthSizeLabel, widthSizeValue);
    }
    // getResourceName turns the numeric id back into its full name in the form package:id/entry,
    // for example group.flowbird.mpp:id/generalInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
