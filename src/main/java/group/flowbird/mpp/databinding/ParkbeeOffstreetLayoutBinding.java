/*
 * Holds typed references to two icons and a label under a ConstraintLayout root. It is built
 * either by inflate, which inflates the layout and hands the result to bind, or by bind on a view
 * tree that is already inflated. Either way, bind resolves each child by id once, and the
 * references then stay fixed in final fields. getRoot returns that root so a host can display or
 * attach it.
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

public final class ParkbeeOffstreetLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView occupancyIcon;

  @NonNull
  public final MTextView occupancyLabel;

  @NonNull
  public final AppCompatImageView parkingIcon;

  /**
   * Argument order is occupancyIcon, parkingIcon, rootView, occupancyLabel, which differs from
   * field order, so callers must match it by position as bind does.
   */
  public ParkbeeOffstreetLayoutBinding(@NonNull AppCompatImageView occupancyIcon,
      @NonNull AppCompatImageView parkingIcon, @NonNull ConstraintLayout rootView,
      @NonNull MTextView occupancyLabel) {
    this.rootView = rootView;
    this.occupancyIcon = occupancyIcon;
    this.occupancyLabel = occupancyLabel;
    this.parkingIcon = parkingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkbeeOffstreetLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was absent.
    // Lookups run in a fixed order and only the first missing view is reported.
    missingId: {
      id = R.id.occupancy_icon;
      AppCompatImageView occupancyIcon = ViewBindings.findChildViewById(rootView, id);
      if (occupancyIcon == null) {
        break missingId;
      }

      id = R.id.occupancy_label;
      MTextView occupancyLabel = ViewBindings.findChildViewById(rootView, id);
      if (occupancyLabel == null) {
        break missingId;
      }

      id = R.id.parking_icon;
      AppCompatImageView parkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children were found.
      return new ParkbeeOffstreetLayoutBinding(occupancyIcon, parkingIcon,
          (ConstraintLayout) rootView, occupancyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so a missing label yields a message
    // ending in id/occupancy_label.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ParkbeeOffstreetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkbeeOffstreetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the inflater use parent to build the root's layout
    // params. Attaching by hand afterwards makes bind always receive the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.parkbee_offstreet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
