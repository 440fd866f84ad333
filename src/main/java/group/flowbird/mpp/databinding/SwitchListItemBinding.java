/*
 * Binds a switch_list_item row: a LinearLayout root holding an icon, an MSwitch and a divider
 * view. Inflation hands the root to bind, which finds each child by id and builds the holder. If a
 * child is not found, bind throws with the resource name of the first such child.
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
import group.flowbird.mpp.translation.model.MSwitch;

public final class SwitchListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so bind accepts whatever widget carries the divider_base_item_bottom
   * id.
   */
  @NonNull
  public final View dividerBaseItemBottom;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MSwitch switchView;

  public SwitchListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerBaseItemBottom, @NonNull AppCompatImageView icon,
      @NonNull MSwitch switchView) {
    this.rootView = rootView;
    this.dividerBaseItemBottom = dividerBaseItemBottom;
    this.icon = icon;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row's own root for bind. Attaching by hand below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.switch_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is the snake-case divider_base_item_bottom, while the field is camel case,
      // so this reference must follow the id as written in R.
      id = R.id.divider_base_item_bottom;
      View dividerBaseItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBaseItemBottom == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // When the icon resolves but switchView does not, id is R.id.switchView as the block exits,
      // and the exception names it.
      id = R.id.switchView;
      MSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      return new SwitchListItemBinding((LinearLayout) rootView, dividerBaseItemBottom, icon,
          switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
