/*
 * Binds a layout whose views are added directly into a caller-supplied parent rather than inflated
 * under a separate root. inflate attaches the layout to parent and then binds the parent itself.
 * As a result, getRoot returns the parent, and the picker field is one of its descendants.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

public final class ViewVehicleCategoryPickerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MEditText vehicleCategoryPicker;

  public ViewVehicleCategoryPickerBinding(@NonNull View rootView,
      @NonNull MEditText vehicleCategoryPicker) {
    this.rootView = rootView;
    this.vehicleCategoryPicker = vehicleCategoryPicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached form: the layout must go into an existing parent, so parent is required
   * and checked at runtime despite the annotation.
   */
  @NonNull
  public static ViewVehicleCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to this two-argument inflate attaches the layout to parent. The
    // returned view is not kept, and bind is called on parent instead.
    inflater.inflate(R.layout.view_vehicle_category_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVehicleCategoryPickerBinding bind(@NonNull View rootView) {
    int id = R.id.vehicle_category_picker;
    MEditText vehicleCategoryPicker = ViewBindings.findChildViewById(rootView, id);
    if (vehicleCategoryPicker == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is stored as a plain View with no cast, so a parent of any type works.
    return new ViewVehicleCategoryPickerBinding(rootView, vehicleCategoryPicker);
  }
}
