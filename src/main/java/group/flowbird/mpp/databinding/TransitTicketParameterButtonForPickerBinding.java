/*
 * Gives typed access to the guideline and four buttons of the
 * transit_ticket_parameter_button_for_picker layout: leftButton, rightButton,
 * leftMatchParentButton and rightMatchParentButton. The inflate overloads inflate the layout and
 * pass the root to bind, which can also take a root inflated elsewhere. bind resolves all five
 * views in a fixed order and builds the instance only when none is missing. The first absent view
 * is reported in a NullPointerException.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class TransitTicketParameterButtonForPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MButton leftButton;

  @NonNull
  public final MButton leftMatchParentButton;

  @NonNull
  public final MButton rightButton;

  @NonNull
  public final MButton rightMatchParentButton;

  public TransitTicketParameterButtonForPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull MButton leftButton,
      @NonNull MButton leftMatchParentButton, @NonNull MButton rightButton,
      @NonNull MButton rightMatchParentButton) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.leftButton = leftButton;
    this.leftMatchParentButton = leftMatchParentButton;
    this.rightButton = rightButton;
    this.rightMatchParentButton = rightMatchParentButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterButtonForPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterButtonForPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so the view is added at
    // most once. Passing true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_button_for_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterButtonForPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The guideline is checked first, so a layout that lacks both it and a button reports the
      // guideline.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.leftButton;
      MButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.leftMatchParentButton;
      MButton leftMatchParentButton = ViewBindings.findChildViewById(rootView, id);
      if (leftMatchParentButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      MButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightMatchParentButton;
      MButton rightMatchParentButton = ViewBindings.findChildViewById(rootView, id);
      if (rightMatchParentButton == null) {
        break missingId;
      }

      // All five lookups succeeded at this point; the cast throws a ClassCastException if the root
      // is not a ConstraintLayout.
      return new TransitTicketParameterButtonForPickerBinding((ConstraintLayout) rootView,
          guideline, leftButton, leftMatchParentButton, rightButton, rightMatchParentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
