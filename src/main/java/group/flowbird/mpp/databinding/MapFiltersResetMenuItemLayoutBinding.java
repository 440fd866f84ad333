/*
 * Wraps a layout whose root is itself an MTextView, so there are no children to look up and bind
 * only checks and casts the root. inflate creates R.layout.map_filters_reset_menu_item_layout and
 * hands its root to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class MapFiltersResetMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  public final MTextView rootView;

  public MapFiltersResetMenuItemLayoutBinding(@NonNull MTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFiltersResetMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFiltersResetMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_filters_reset_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFiltersResetMenuItemLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only failure path before the cast, and its
    // message gives just the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an MTextView; any other view type fails here with ClassCastException.
    return new MapFiltersResetMenuItemLayoutBinding((MTextView) rootView);
  }
}
