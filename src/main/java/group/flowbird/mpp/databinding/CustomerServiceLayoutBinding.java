/*
 * Wraps the customer_service_layout layout, whose root is itself an MTextView, in a holder with
 * typed fields. There are no child lookups: bind checks the root for null, casts it, and stores it
 * as both rootView and customerServiceMsg. The inflate overloads pass the new view to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class CustomerServiceLayoutBinding implements ViewBinding {
  @NonNull
  public final MTextView rootView;

  @NonNull
  public final MTextView customerServiceMsg;

  public CustomerServiceLayoutBinding(@NonNull MTextView rootView,
      @NonNull MTextView customerServiceMsg) {
    this.rootView = rootView;
    this.customerServiceMsg = customerServiceMsg;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.customer_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceLayoutBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit null check is the only missing-view error, and
    // it names the parameter rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // customerServiceMsg is the root itself, so both fields point to one MTextView. A root of
    // another type throws ClassCastException here.
    MTextView customerServiceMsg = (MTextView) rootView;

    return new CustomerServiceLayoutBinding((MTextView) rootView, customerServiceMsg);
  }
}
