/*
 * Binds e_purse_operation_view_holder. bind finds six child views under the FrameLayout root by id
 * (date, divider, old price, paid-for label, paid-for value and price) and stores them with the
 * root in final fields. inflate builds the layout and passes its root to bind, and callers can
 * also call bind on a view they have already inflated. A missing view stops the lookup there and
 * throws a NullPointerException naming its id, so a returned binding holds all six.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EPurseOperationViewHolderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MTextView dateView;

  /**
   * This is typed as plain View because the lookup below asks for View, so any view type is
   * accepted under the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MTextView oldPriceView;

  @NonNull
  public final MTextView paidForLabel;

  @NonNull
  public final MTextView paidForValue;

  @NonNull
  public final MTextView priceView;

  public EPurseOperationViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull MTextView dateView, @NonNull View divider, @NonNull MTextView oldPriceView,
      @NonNull MTextView paidForLabel, @NonNull MTextView paidForValue,
      @NonNull MTextView priceView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.divider = divider;
    this.oldPriceView = oldPriceView;
    this.paidForLabel = paidForLabel;
    this.paidForValue = paidForValue;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPurseOperationViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPurseOperationViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the FrameLayout root. Attaching is done
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.e_purse_operation_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPurseOperationViewHolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Views are checked in the order date_view, divider, old_price_view, paid_for_label,
    // paid_for_value, price_view. For example, if paid_for_label is missing, id equals
    // R.id.paid_for_label at the break, and the last two are never looked up.
    missingId: {
      id = R.id.date_view;
      MTextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.old_price_view;
      MTextView oldPriceView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceView == null) {
        break missingId;
      }

      id = R.id.paid_for_label;
      MTextView paidForLabel = ViewBindings.findChildViewById(rootView, id);
      if (paidForLabel == null) {
        break missingId;
      }

      id = R.id.paid_for_value;
      MTextView paidForValue = ViewBindings.findChildViewById(rootView, id);
      if (paidForValue == null) {
        break missingId;
      }

      id = R.id.price_view;
      MTextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new EPurseOperationViewHolderBinding((FrameLayout) rootView, dateView, divider,
          oldPriceView, paidForLabel, paidForValue, priceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
