/*
 * Binds the onstreet_bottom_sheet_buttons_with_pmr layout: a continue button, a switch with its
 * title and description texts, and an included route button layout. inflate builds the tree and
 * passes it to bind. bind resolves every child by id before constructing the instance, so a
 * returned binding never holds a null view.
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
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnstreetBottomSheetButtonsWithPmrBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MButton continueButton;

  @NonNull
  public final MTextView pmrDescription;

  @NonNull
  public final MSwitch pmrSwitch;

  @NonNull
  public final MTextView pmrTitle;

  /**
   * Nested binding for the included route layout, built by RouteButtonLayoutBinding.bind from the
   * found child view.
   */
  @NonNull
  public final RouteButtonLayoutBinding routeButtonLayout;

  public OnstreetBottomSheetButtonsWithPmrBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton continueButton, @NonNull MTextView pmrDescription,
      @NonNull MSwitch pmrSwitch, @NonNull MTextView pmrTitle,
      @NonNull RouteButtonLayoutBinding routeButtonLayout) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.pmrDescription = pmrDescription;
    this.pmrSwitch = pmrSwitch;
    this.pmrTitle = pmrTitle;
    this.routeButtonLayout = routeButtonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetBottomSheetButtonsWithPmrBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetBottomSheetButtonsWithPmrBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned root is the layout's own root;
    // attachment, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.onstreet_bottom_sheet_buttons_with_pmr, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetBottomSheetButtonsWithPmrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. When several views are absent,
      // only the earliest of continue_button, pmr_description, pmr_switch, pmr_title and
      // route_button_layout is reported.
      id = R.id.continue_button;
      MButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.pmr_description;
      MTextView pmrDescription = ViewBindings.findChildViewById(rootView, id);
      if (pmrDescription == null) {
        break missingId;
      }

      id = R.id.pmr_switch;
      // findChildViewById is generic, so the assignment casts the found view. A view with this id
      // that is not an MSwitch causes a ClassCastException rather than the missing-id error.
      MSwitch pmrSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pmrSwitch == null) {
        break missingId;
      }

      id = R.id.pmr_title;
      MTextView pmrTitle = ViewBindings.findChildViewById(rootView, id);
      if (pmrTitle == null) {
        break missingId;
      }

      id = R.id.route_button_layout;
      View routeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonLayout == null) {
        break missingId;
      }
      // The include is bound only after the four direct views are found, so its inner checks run
      // last.
      RouteButtonLayoutBinding binding_routeButtonLayout = RouteButtonLayoutBinding.bind(routeButtonLayout);

      // The cast requires a ConstraintLayout root; otherwise it throws a ClassCastException.
      return new OnstreetBottomSheetButtonsWithPmrBinding((ConstraintLayout) rootView, continueButton,
          pmrDescription, pmrSwitch, pmrTitle, binding_routeButtonLayout);
    }
    // id still names the lookup that failed, and getResourceName turns it into the resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
