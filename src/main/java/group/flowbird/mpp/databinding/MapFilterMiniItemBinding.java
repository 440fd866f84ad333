/*
 * Binds a small map filter item made of a checkbox and an icon. inflate creates
 * R.layout.map_filter_mini_item, and bind finds buses_checkbox and then buses_icon under the root.
 * It constructs the binding only if both exist and otherwise throws a NullPointerException naming
 * the first absent id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class MapFilterMiniItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox busesCheckbox;

  @NonNull
  public final AppCompatImageView busesIcon;

  public MapFilterMiniItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox busesCheckbox, @NonNull AppCompatImageView busesIcon) {
    this.rootView = rootView;
    this.busesCheckbox = busesCheckbox;
    this.busesIcon = busesIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFilterMiniItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFilterMiniItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only shapes the layout params here; attaching happens below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.map_filter_mini_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFilterMiniItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With only two lookups, the error names buses_checkbox whenever it is absent, even if
    // buses_icon is missing too.
    missingId: {
      id = R.id.buses_checkbox;
      CheckBox busesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (busesCheckbox == null) {
        break missingId;
      }

      id = R.id.buses_icon;
      AppCompatImageView busesIcon = ViewBindings.findChildViewById(rootView, id);
      if (busesIcon == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the cast fails for any other root type.
      return new MapFilterMiniItemBinding((LinearLayout) rootView, busesCheckbox, busesIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
