/*
 * Binds the base fleet payment screen: a LinearLayout root holding five included layouts
 * (after-invoice view, save button, header, payment method item and toolbar) and a plain divider
 * view. Both inflate overloads lead to bind, which finds each child by ID in a fixed order. Each
 * include is wrapped in its own binding right after it is found. The first missing ID aborts with
 * a NullPointerException, so no half-built binding is returned.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class BaseFleetPaymentFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AfterInvoiceViewBinding afterInvoiceView;

  @NonNull
  public final FloatingBottomButtonBinding btnSave;

  /**
   * The only child kept as a bare View, with no nested binding; its lookup still fails the bind if
   * it is absent.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final HeaderBinding headerTextView;

  /**
   * Binding of the included payment method item layout, not a view; the item's widgets are reached
   * through it.
   */
  @NonNull
  public final PaymentMethodItemBinding paymentMethodView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public BaseFleetPaymentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AfterInvoiceViewBinding afterInvoiceView, @NonNull FloatingBottomButtonBinding btnSave,
      @NonNull View dividerView, @NonNull HeaderBinding headerTextView,
      @NonNull PaymentMethodItemBinding paymentMethodView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.afterInvoiceView = afterInvoiceView;
    this.btnSave = btnSave;
    this.dividerView = dividerView;
    this.headerTextView = headerTextView;
    this.paymentMethodView = paymentMethodView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFleetPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFleetPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does that, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_fleet_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFleetPaymentFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming its ID.
    int id;
    missingId: {
      id = R.id.afterInvoiceView;
      View afterInvoiceView = ViewBindings.findChildViewById(rootView, id);
      if (afterInvoiceView == null) {
        break missingId;
      }
      // Each nested binding is created before the next lookup, so if a later ID is missing, this
      // bind call has already run before the exception is thrown.
      AfterInvoiceViewBinding binding_afterInvoiceView = AfterInvoiceViewBinding.bind(afterInvoiceView);

      id = R.id.btnSave;
      View btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_btnSave = FloatingBottomButtonBinding.bind(btnSave);

      // Trace: if dividerView is absent, the after-invoice and save button bindings already exist
      // and id holds R.id.dividerView. The message names that entry, and header, payment method
      // and toolbar are never looked up.
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.paymentMethodView;
      View paymentMethodView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodView == null) {
        break missingId;
      }
      PaymentMethodItemBinding binding_paymentMethodView = PaymentMethodItemBinding.bind(paymentMethodView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout; arguments follow the constructor order, with bindings in
      // place of the included views.
      return new BaseFleetPaymentFragmentBinding((LinearLayout) rootView, binding_afterInvoiceView,
          binding_btnSave, dividerView, binding_headerTextView, binding_paymentMethodView,
          binding_toolbar);
    }
    // Converts the last attempted numeric ID into its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
