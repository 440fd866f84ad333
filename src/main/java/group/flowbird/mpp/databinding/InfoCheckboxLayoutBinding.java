/*
 * Holds typed references to the MCheckBox and the info icon image in the info_checkbox_layout
 * tree, rooted at a LinearLayout. inflate creates the tree and passes it to bind. bind resolves
 * each child in a fixed order and builds the binding only when every child is found; otherwise it
 * throws a NullPointerException with the missing resource name.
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
import group.flowbird.mpp.translation.model.MCheckBox;

public final class InfoCheckboxLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MCheckBox checkBox;

  @NonNull
  public final AppCompatImageView infoIcon;

  public InfoCheckboxLayoutBinding(@NonNull LinearLayout rootView, @NonNull MCheckBox checkBox,
      @NonNull AppCompatImageView infoIcon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.infoIcon = infoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it, and false defers
    // attaching to the explicit addView below. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.info_checkbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCheckboxLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run checkBox first, then info_icon, and id keeps the last id tried. If both are
    // absent the error names checkBox, because the first failure breaks out before info_icon is
    // looked up.
    missingId: {
      id = R.id.checkBox;
      MCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.info_icon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; any other root type fails with a ClassCastException
      // rather than the missing-view error.
      return new InfoCheckboxLayoutBinding((LinearLayout) rootView, checkBox, infoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
