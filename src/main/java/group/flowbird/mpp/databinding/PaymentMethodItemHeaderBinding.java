/*
 * Binds payment_method_item_header, a LinearLayout holding a single header text view. bind finds
 * that one child by ID, or throws with its resource name, and the binding exposes it alongside the
 * root.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class PaymentMethodItemHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView paymentHeaderText;

  public PaymentMethodItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView paymentHeaderText) {
    this.rootView = rootView;
    this.paymentHeaderText = paymentHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned root is always the header's own LinearLayout;
    // attaching, when requested, is done by addView.
    View root = inflater.inflate(R.layout.payment_method_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so the message below can only ever name
      // payment_header_text.
      id = R.id.payment_header_text;
      MTextView paymentHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeaderText == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with a ClassCastException if the header layout's root is of
      // any other type.
      return new PaymentMethodItemHeaderBinding((LinearLayout) rootView, paymentHeaderText);
    }
    // Builds the message from the resource name, not the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
