/*
 * Binds the vehicle list row layout to typed fields so callers reach its nine child views without
 * doing their own lookups. Either inflate overload builds the layout detached and passes the
 * resulting view to bind. bind looks up each required child by id and creates the binding only
 * when every one is found. The constructor only stores references, and the root must be a
 * ConstraintLayout because bind casts it to one.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class VehicleListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView defaultCheckmarkIcon;

  @NonNull
  public final AppCompatImageView handleView;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatImageView ivLPR;

  @NonNull
  public final AppCompatImageView vehicleIcon;

  @NonNull
  public final MTextView vehicleName;

  @NonNull
  public final MTextView vehiclePlate;

  @NonNull
  public final AppCompatCheckBox vehicleSelector;

  public VehicleListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView chevron,
      @NonNull AppCompatImageView defaultCheckmarkIcon, @NonNull AppCompatImageView handleView,
      @NonNull AppCompatImageView ivInfo, @NonNull AppCompatImageView ivLPR,
      @NonNull AppCompatImageView vehicleIcon, @NonNull MTextView vehicleName,
      @NonNull MTextView vehiclePlate, @NonNull AppCompatCheckBox vehicleSelector) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.defaultCheckmarkIcon = defaultCheckmarkIcon;
    this.handleView = handleView;
    this.ivInfo = ivInfo;
    this.ivLPR = ivLPR;
    this.vehicleIcon = vehicleIcon;
    this.vehicleName = vehicleName;
    this.vehiclePlate = vehiclePlate;
    this.vehicleSelector = vehicleSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root gets no layout params from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the
    // addView below does the attaching. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.vehicle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static VehicleListItemBinding bind(@NonNull View rootView) {
    // id is set to the id of the view being looked up at each step. When a lookup fails and the
    // block is left, id therefore names the first missing view in the order below.
    int id;
    // Each break skips past the return to the shared error path. The return is reached only if all
    // nine lookups succeed.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.defaultCheckmarkIcon;
      AppCompatImageView defaultCheckmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultCheckmarkIcon == null) {
        break missingId;
      }

      id = R.id.handle_view;
      AppCompatImageView handleView = ViewBindings.findChildViewById(rootView, id);
      if (handleView == null) {
        break missingId;
      }

      id = R.id.iv_info;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_l_p_r;
      AppCompatImageView ivLPR = ViewBindings.findChildViewById(rootView, id);
      if (ivLPR == null) {
        break missingId;
      }

      id = R.id.vehicleIcon;
      AppCompatImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      MTextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehiclePlate;
      MTextView vehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlate == null) {
        break missingId;
      }

      id = R.id.vehicleSelector;
      AppCompatCheckBox vehicleSelector = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSelector == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. A root of any other type throws
      // ClassCastException here rather than the missing-view error.
      return new VehicleListItemBinding((ConstraintLayout) rootView, chevron,
          defaultCheckmarkIcon, handleView, ivInfo, ivLPR, vehicleIcon, vehicleName, vehiclePlate,
          vehicleSelector);
    }
    // Turns the failing numeric id into its full resource name, in package:type/entry form. For
    // example, a missing chevron is reported by its name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
