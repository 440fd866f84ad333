/*
 * Wraps the smooth_payment_type_item layout, rooted in a CardView, as one object holding typed
 * references to its seven bound children, with the nextButton child held as a nested
 * FloatingBottomButtonBinding. Both inflate overloads end in bind, which looks each child up by id
 * once and either builds the binding or throws, naming the first id it could not find. Callers
 * then read views from the public final fields.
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
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class SmoothPaymentTypeItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView linkToInvoiceTermsAndConditions;

  /**
   * Holds the binding built over the view with id nextButton, not that view itself.
   */
  @NonNull
  public final FloatingBottomButtonBinding nextButton;

  @NonNull
  public final MEditText numberInvoice;

  @NonNull
  public final AppCompatImageView paymentImage;

  @NonNull
  public final MTextInputLayout ssnInput;

  @NonNull
  public final MTextView title;

  public SmoothPaymentTypeItemBinding(@NonNull CardView rootView, @NonNull MTextView description,
      @NonNull MTextView linkToInvoiceTermsAndConditions,
      @NonNull FloatingBottomButtonBinding nextButton, @NonNull MEditText numberInvoice,
      @NonNull AppCompatImageView paymentImage, @NonNull MTextInputLayout ssnInput,
      @NonNull MTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.linkToInvoiceTermsAndConditions = linkToInvoiceTermsAndConditions;
    this.nextButton = nextButton;
    this.numberInvoice = numberInvoice;
    this.paymentImage = paymentImage;
    this.ssnInput = ssnInput;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmoothPaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no container layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmoothPaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below, so attachToParent
    // true with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.smooth_payment_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmoothPaymentTypeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view, and
    // later views go unchecked. Example: if number_invoice is absent, three lookups succeed, the
    // break happens with id equal to R.id.number_invoice, and the message ends with that id's
    // resource name.
    missingId: {
      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.linkToInvoiceTermsAndConditions;
      MTextView linkToInvoiceTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (linkToInvoiceTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.nextButton;
      View nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always gets a found view.
      FloatingBottomButtonBinding binding_nextButton = FloatingBottomButtonBinding.bind(nextButton);

      id = R.id.number_invoice;
      MEditText numberInvoice = ViewBindings.findChildViewById(rootView, id);
      if (numberInvoice == null) {
        break missingId;
      }

      id = R.id.payment_image;
      AppCompatImageView paymentImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentImage == null) {
        break missingId;
      }

      id = R.id.ssnInput;
      MTextInputLayout ssnInput = ViewBindings.findChildViewById(rootView, id);
      if (ssnInput == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new SmoothPaymentTypeItemBinding((CardView) rootView, description,
          linkToInvoiceTermsAndConditions, binding_nextButton, numberInvoice, paymentImage,
          ssnInput, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
