/*
 * Binds input_field_layout, whose root is an MTextInputLayout wrapping an MEditText found under
 * tiet_view. bind looks up only that one child and throws a NullPointerException with its resource
 * name if it is absent. The root is exposed twice, as rootView and as tilView.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class InputFieldLayoutBinding implements ViewBinding {
  @NonNull
  public final MTextInputLayout rootView;

  @NonNull
  public final MEditText tietView;

  /**
   * When built by bind this is the same object as rootView: bind assigns it by casting the root.
   */
  @NonNull
  public final MTextInputLayout tilView;

  public InputFieldLayoutBinding(@NonNull MTextInputLayout rootView, @NonNull MEditText tietView,
      @NonNull MTextInputLayout tilView) {
    this.rootView = rootView;
    this.tietView = tietView;
    this.tilView = tilView;
  }

  @Override
  @NonNull
  public MTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it, and false defers
    // attaching to the addView below. That call needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.input_field_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFieldLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tiet_view;
      MEditText tietView = ViewBindings.findChildViewById(rootView, id);
      if (tietView == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, so it can never be the missing view. A root that is not an
      // MTextInputLayout throws a ClassCastException here, before the constructor runs.
      MTextInputLayout tilView = (MTextInputLayout) rootView;

      return new InputFieldLayoutBinding((MTextInputLayout) rootView, tietView, tilView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
