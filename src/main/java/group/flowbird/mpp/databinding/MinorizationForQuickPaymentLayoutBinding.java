/*
 * Wraps the views of the minorization_for_quick_payment layout in one object with a final field
 * per view: a ConstraintLayout root, five MTextView children and an included divider. The inflate
 * methods build the view tree and hand it to bind. bind looks up each child by id in a fixed order
 * and turns the divider into its own DividerBinding. It then returns a fully populated instance,
 * or throws an exception that names the first id it could not find.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class MinorizationForQuickPaymentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView alreadyPaidAmountTextView;

  /**
   * Holds the DividerBinding built from the included view with id divider, not that view itself.
   */
  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final MTextView minorizeDateTextView;

  @NonNull
  public final MTextView minorizeValueTextView;

  @NonNull
  public final MTextView tvAlreadyPaidAmountTitle;

  @NonNull
  public final MTextView tvMinorizeTitle;

  /**
   * Stores the references as given; bind is the path that checks every one is present before
   * calling this.
   */
  public MinorizationForQuickPaymentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView alreadyPaidAmountTextView, @NonNull DividerBinding divider,
      @NonNull MTextView minorizeDateTextView, @NonNull MTextView minorizeValueTextView,
      @NonNull MTextView tvAlreadyPaidAmountTitle, @NonNull MTextView tvMinorizeTitle) {
    this.rootView = rootView;
    this.alreadyPaidAmountTextView = alreadyPaidAmountTextView;
    this.divider = divider;
    this.minorizeDateTextView = minorizeDateTextView;
    this.minorizeValueTextView = minorizeValueTextView;
    this.tvAlreadyPaidAmountTitle = tvAlreadyPaidAmountTitle;
    this.tvMinorizeTitle = tvMinorizeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinorizationForQuickPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinorizationForQuickPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater may use parent to build the root's layout params, but the false flag leaves
    // attaching to the explicit addView below; with attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.minorization_for_quick_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinorizationForQuickPaymentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup assigns id before searching, so at a break id still holds the view that failed.
    // For example, if both divider and tv_minorize_title are missing, the break at the divider
    // check leaves id at R.id.divider, and the message names that one.
    missingId: {
      id = R.id.alreadyPaidAmountTextView;
      MTextView alreadyPaidAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyPaidAmountTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Here the divider is only known to exist; its inner views are resolved by
      // DividerBinding.bind, and the field stores that binding.
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.minorize_date_text_view;
      MTextView minorizeDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (minorizeDateTextView == null) {
        break missingId;
      }

      id = R.id.minorize_value_text_view;
      MTextView minorizeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (minorizeValueTextView == null) {
        break missingId;
      }

      id = R.id.tvAlreadyPaidAmountTitle;
      MTextView tvAlreadyPaidAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyPaidAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_minorize_title;
      MTextView tvMinorizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinorizeTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type fails with
      // ClassCastException rather than the missing-view message.
      return new MinorizationForQuickPaymentLayoutBinding((ConstraintLayout) rootView,
          alreadyPaidAmountTextView, binding_divider, minorizeDateTextView, minorizeValueTextView,
          tvAlreadyPaidAmountTitle, tvMinorizeTitle);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
