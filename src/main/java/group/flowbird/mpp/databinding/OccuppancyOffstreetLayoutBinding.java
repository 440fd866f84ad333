/*
 * Wraps the Occuppancy offstreet layout, a constraint layout with an occupancy icon, an occupancy
 * label and a parking icon, as typed final fields. inflate builds the layout and calls bind, which
 * checks for each of the three ids in turn and then builds the binding. When an id is absent, bind
 * throws instead and names that id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OccuppancyOffstreetLayoutBinding implements ViewBinding {
  /**
   * The constraint layout at the layout's root; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView occupancyIcon;

  @NonNull
  public final MTextView occupancyLabel;

  @NonNull
  public final AppCompatImageView parkingIcon;

  /**
   * Parameter order differs from field order: both icons come first, then the root, then the
   * label, so a caller passing the root first would not compile, since the first parameter is an
   * image view.
   */
  public OccuppancyOffstreetLayoutBinding(@NonNull AppCompatImageView occupancyIcon,
      @NonNull AppCompatImageView parkingIcon, @NonNull ConstraintLayout rootLayout,
      @NonNull MTextView occupancyLabel) {
    this.rootLayout = rootLayout;
    this.occupancyIcon = occupancyIcon;
    this.occupancyLabel = occupancyLabel;
    this.parkingIcon = parkingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates detached with no parent, so no container layout params are applied.
   */
  @NonNull
  public static OccuppancyOffstreetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OccuppancyOffstreetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root its layout params while keeping the
    // layout root as the result for bind.
    View root = inflater.inflate(R.layout.occuppancy_offstreet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OccuppancyOffstreetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // id holds each id just before its search, so a missing occupancyLabel after a found
      // occupancyIcon makes the message name occupancyLabel.
      id = R.id.occupancyIcon;
      AppCompatImageView occupancyIcon = ViewBindings.findChildViewById(rootView, id);
      if (occupancyIcon == null) {
        break missingId;
      }

      id = R.id.occupancyLabel;
      MTextView occupancyLabel = ViewBindings.findChildViewById(rootView, id);
      if (occupancyLabel == null) {
        break missingId;
      }

      id = R.id.parkingIcon;
      AppCompatImageView parkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's own order, icons before the root; the root must be a
      // ConstraintLayout or the cast throws.
      return new OccuppancyOffstreetLayoutBinding(occupancyIcon, parkingIcon,
          (ConstraintLayout) rootView, occupancyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
