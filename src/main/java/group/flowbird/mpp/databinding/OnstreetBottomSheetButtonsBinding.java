/*
 * Binds the onstreet_bottom_sheet_buttons layout: a continue button and an included route button
 * layout under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks
 * the children up by id in a fixed order and throws at the first one that is missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class OnstreetBottomSheetButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final MButton continueButton;

  /**
   * Nested binding for the included route button layout; its own children are checked by
   * RouteButtonLayoutBinding.bind.
   */
  @NonNull
  public final RouteButtonLayoutBinding routeButtonLayout;

  public OnstreetBottomSheetButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttons, @NonNull MButton continueButton,
      @NonNull RouteButtonLayoutBinding routeButtonLayout) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.continueButton = continueButton;
    this.routeButtonLayout = routeButtonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation so that bind always gets the layout root,
    // whichever attach mode is chosen.
    View root = inflater.inflate(R.layout.onstreet_bottom_sheet_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetBottomSheetButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttons is the root itself, not a child lookup, so buttons and rootView end up as the same
      // object. The cast throws a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout buttons = (ConstraintLayout) rootView;

      id = R.id.continue_button;
      MButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.route_button_layout;
      View routeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonLayout == null) {
        break missingId;
      }
      // Binding the include here means a missing view inside it surfaces as that binding's own
      // missing-id exception.
      RouteButtonLayoutBinding binding_routeButtonLayout = RouteButtonLayoutBinding.bind(routeButtonLayout);

      return new OnstreetBottomSheetButtonsBinding((ConstraintLayout) rootView, buttons,
          continueButton, binding_routeButtonLayout);
    }
    // id still holds the last id tried. For example, if continue_button is absent, the message
    // names that resource and route_button_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
