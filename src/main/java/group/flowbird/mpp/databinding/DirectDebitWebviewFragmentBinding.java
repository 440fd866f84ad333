/*
 * Binds the direct_debit_webview_fragment layout. inflate builds the view tree, and bind finds the
 * web view and the toolbar among the root's children by id. bind passes the toolbar view to its
 * own binding, then keeps both results with the LinearLayout root in final fields. If either child
 * is missing, bind stops there and throws a NullPointerException that names its resource id.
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
import group.flowbird.mpp.translation.model.LocaleSafeWebView;

public final class DirectDebitWebviewFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LocaleSafeWebView paymentWebView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public DirectDebitWebviewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LocaleSafeWebView paymentWebView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.paymentWebView = paymentWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectDebitWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself rather than parent.
    // If attachToParent is set, the root is added here instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.direct_debit_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitWebviewFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups run in order, with payment_web_view first. A break leaves id on the first view not
    // found, so a missing web view is reported even when the toolbar is missing too.
    missingId: {
      id = R.id.payment_web_view;
      LocaleSafeWebView paymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View binding_toolbar = ViewBindings.findChildViewById(rootView, id);
      if (binding_toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding toolbar = DefaultToolbarBinding.bind(binding_toolbar);

      return new DirectDebitWebviewFragmentBinding((LinearLayout) rootView, paymentWebView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
