/*
 * Binds the item_vehicle_category layout, a LinearLayout with a chevron image, a category icon and
 * a category name, to typed fields. Both inflate overloads end in bind, which can also take a root
 * inflated elsewhere; it resolves the three children in a fixed order and returns a binding only
 * when all are found, otherwise throwing with the name of the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemVehicleCategoryBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView vehicleCategoryIcon;

  @NonNull
  public final MTextView vehicleCategoryName;

  public ItemVehicleCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull AppCompatImageView vehicleCategoryIcon,
      @NonNull MTextView vehicleCategoryName) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.vehicleCategoryIcon = vehicleCategoryIcon;
    this.vehicleCategoryName = vehicleCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root; parent, if any,
    // gives layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.item_vehicle_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleCategoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the return at the end and falls to the throw below.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.vehicle_category_icon;
      AppCompatImageView vehicleCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCategoryIcon == null) {
        break missingId;
      }

      id = R.id.vehicle_category_name;
      MTextView vehicleCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCategoryName == null) {
        break missingId;
      }

      return new ItemVehicleCategoryBinding((LinearLayout) rootView, chevron, vehicleCategoryIcon,
          vehicleCategoryName);
    }
    // If only vehicle_category_name is missing, the first two lookups succeed and id is
    // R.id.vehicle_category_name, giving a name of the form package:id/vehicle_category_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
