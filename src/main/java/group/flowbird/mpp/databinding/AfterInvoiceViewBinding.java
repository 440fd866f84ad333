/*
 * Binds the after_invoice_view layout, whose root is a CardView holding a payment image and a
 * title MTextView, to typed fields. inflate creates the tree and passes its root to bind, which
 * finds both children by id and throws a NullPointerException naming the first missing one.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AfterInvoiceViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView ivPayment;

  @NonNull
  public final MTextView tvTitle;

  public AfterInvoiceViewBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivPayment,
      @NonNull MTextView tvTitle) {
    this.rootView = rootView;
    this.ivPayment = ivPayment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterInvoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterInvoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card itself rather than the parent; with attachToParent true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.after_invoice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterInvoiceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_payment;
      AppCompatImageView ivPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the cast requires the root to be a CardView.
      return new AfterInvoiceViewBinding((CardView) rootView, ivPayment, tvTitle);
    }
    // id still holds iv_payment or tv_title, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
