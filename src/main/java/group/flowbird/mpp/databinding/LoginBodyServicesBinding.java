/*
 * Binds a ConstraintLayout layout that carries a FrameLayout container and two translated buttons.
 * inflate always routes through bind. bind finds the container, then the login button, then the
 * register button by id, and returns a binding only if all three are present. The first missing
 * one ends bind with a NullPointerException whose message gives that view's resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class LoginBodyServicesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the container itself is bound; nothing inside it is looked up here.
   */
  @NonNull
  public final FrameLayout parametersChildFragment;

  @NonNull
  public final MButton transitThirdPartyLoginButton;

  @NonNull
  public final MButton transitThirdPartyRegisterButton;

  public LoginBodyServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout parametersChildFragment,
      @NonNull MButton transitThirdPartyLoginButton,
      @NonNull MButton transitThirdPartyRegisterButton) {
    this.rootView = rootView;
    this.parametersChildFragment = parametersChildFragment;
    this.transitThirdPartyLoginButton = transitThirdPartyLoginButton;
    this.transitThirdPartyRegisterButton = transitThirdPartyRegisterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBodyServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBodyServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView is the attach step and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_body_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBodyServicesBinding bind(@NonNull View rootView) {
    int id;
    // If the register button is the only absent view, the first two lookups succeed and the break
    // comes from the third, so the message names transitThirdPartyRegisterButton.
    missingId: {
      id = R.id.parametersChildFragment;
      FrameLayout parametersChildFragment = ViewBindings.findChildViewById(rootView, id);
      if (parametersChildFragment == null) {
        break missingId;
      }

      id = R.id.transitThirdPartyLoginButton;
      MButton transitThirdPartyLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyLoginButton == null) {
        break missingId;
      }

      id = R.id.transitThirdPartyRegisterButton;
      MButton transitThirdPartyRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyRegisterButton == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LoginBodyServicesBinding((ConstraintLayout) rootView, parametersChildFragment,
          transitThirdPartyLoginButton, transitThirdPartyRegisterButton);
    }
    // id still holds the lookup that broke out of the block, and getResourceName converts it for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
