/*
 * Binds the transit activation bottom sheet layout, a ConstraintLayout root with a title, a
 * message, activate and cancel controls, a close icon and a NumberPlusMinusView counter. Callers
 * reach these through the public final fields after inflate or bind. bind looks up all six
 * children in alphabetical ID order and builds the object only if each one is found; otherwise it
 * throws, naming the first absent ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.NumberPlusMinusView;

public final class TransitActivationSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView bottomSheetMessage;

  @NonNull
  public final MTextView bottomSheetTitle;

  /**
   * Typed MTextView, like btnCancel. The view with this ID in the layout must be an MTextView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MTextView btnActivate;

  @NonNull
  public final MTextView btnCancel;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final NumberPlusMinusView numberPlusMinusView;

  public TransitActivationSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView bottomSheetMessage, @NonNull MTextView bottomSheetTitle,
      @NonNull MTextView btnActivate, @NonNull MTextView btnCancel,
      @NonNull AppCompatImageView closeButton, @NonNull NumberPlusMinusView numberPlusMinusView) {
    this.rootView = rootView;
    this.bottomSheetMessage = bottomSheetMessage;
    this.bottomSheetTitle = bottomSheetTitle;
    this.btnActivate = btnActivate;
    this.btnCancel = btnCancel;
    this.closeButton = closeButton;
    this.numberPlusMinusView = numberPlusMinusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitActivationSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that works
    // without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitActivationSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_activation_sheet, parent, false);
    // Attaching is done here instead of through inflate because inflate with attach true returns
    // the parent, while bind needs the inflated root to cast.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitActivationSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet_message;
      MTextView bottomSheetMessage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMessage == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      MTextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.btn_activate;
      MTextView btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.numberPlusMinusView;
      // The found view is cast to NumberPlusMinusView at this assignment, so the layout must use
      // that class, or a subclass, for this ID.
      NumberPlusMinusView numberPlusMinusView = ViewBindings.findChildViewById(rootView, id);
      if (numberPlusMinusView == null) {
        break missingId;
      }

      return new TransitActivationSheetBinding((ConstraintLayout) rootView, bottomSheetMessage,
          bottomSheetTitle, btnActivate, btnCancel, closeButton, numberPlusMinusView);
    }
    // Runs only after a break, because the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
