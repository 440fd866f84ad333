/*
 * Binds a pick-value field made of a name text view and a value text view. Unlike the other
 * inflate methods, this one adds the layout's contents straight into the given parent and then
 * binds that parent. The parent itself therefore becomes the binding's root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PickValueFieldBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MTextView valueNameTextView;

  @NonNull
  public final MTextView valueTextView;

  public PickValueFieldBinding(@NonNull View rootView, @NonNull MTextView valueNameTextView,
      @NonNull MTextView valueTextView) {
    this.rootView = rootView;
    this.valueNameTextView = valueNameTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PickValueFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated into it and it becomes the root. A null
    // parent stops here with the argument's name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the content to parent itself. The returned view is not kept, because
    // bind searches parent directly.
    inflater.inflate(R.layout.pick_value_field, parent);
    return bind(parent);
  }

  @NonNull
  public static PickValueFieldBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.valueNameTextView;
      MTextView valueNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueNameTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      MTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // No cast is made, so any View type can serve as the root.
      return new PickValueFieldBinding(rootView, valueNameTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
