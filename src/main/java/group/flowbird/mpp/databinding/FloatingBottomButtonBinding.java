/*
 * Binds a layout whose root view is itself an MButton, so that button is the only view the binding
 * holds. ForgotPasswordBinding binds it for its included bottom button.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class FloatingBottomButtonBinding implements ViewBinding {
  @NonNull
  public final MButton rootView;

  public FloatingBottomButtonBinding(@NonNull MButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The root is added only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.floating_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingBottomButtonBinding bind(@NonNull View rootView) {
    // The root is the button, so there is nothing to look up. A root that is not an MButton fails
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FloatingBottomButtonBinding((MButton) rootView);
  }
}
