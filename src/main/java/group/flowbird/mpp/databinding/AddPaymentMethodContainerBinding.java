/*
 * Binds the add_payment_method_container layout: a LinearLayout root with two rows, addBankCard
 * and directDebit, each a LinearLayout with an icon and a text. bind looks up all six children by
 * id, card row first, and passes them to the constructor. The class is used on its own through
 * inflate. It is also used nested, where AddPaymentMedthodFragmentBinding hands the included
 * layout's root to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AddPaymentMethodContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addBankCardButton;

  @NonNull
  public final AppCompatImageView addBankCardIcon;

  @NonNull
  public final MTextView addBankCardText;

  @NonNull
  public final LinearLayout directDebitButton;

  @NonNull
  public final AppCompatImageView directDebitIcon;

  @NonNull
  public final MTextView directDebitText;

  /**
   * Each row is held as a LinearLayout, and its icon and text are separate fields, so callers
   * change them directly rather than through the row.
   */
  public AddPaymentMethodContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addBankCardButton, @NonNull AppCompatImageView addBankCardIcon,
      @NonNull MTextView addBankCardText, @NonNull LinearLayout directDebitButton,
      @NonNull AppCompatImageView directDebitIcon, @NonNull MTextView directDebitText) {
    this.rootView = rootView;
    this.addBankCardButton = addBankCardButton;
    this.addBankCardIcon = addBankCardIcon;
    this.addBankCardText = addBankCardText;
    this.directDebitButton = directDebitButton;
    this.directDebitIcon = directDebitIcon;
    this.directDebitText = directDebitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentMethodContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no parent layout params; whoever attaches it later supplies
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentMethodContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand returns the layout root in both cases. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.add_payment_method_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentMethodContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.addBankCardButton;
      LinearLayout addBankCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addBankCardButton == null) {
        break missingId;
      }

      id = R.id.addBankCardIcon;
      AppCompatImageView addBankCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (addBankCardIcon == null) {
        break missingId;
      }

      id = R.id.addBankCardText;
      MTextView addBankCardText = ViewBindings.findChildViewById(rootView, id);
      if (addBankCardText == null) {
        break missingId;
      }

      // Lookup moves from the card row to the direct debit row here. If only direct debit views
      // are missing, the reported id is directDebitButton, the first of them.
      id = R.id.directDebitButton;
      LinearLayout directDebitButton = ViewBindings.findChildViewById(rootView, id);
      if (directDebitButton == null) {
        break missingId;
      }

      id = R.id.directDebitIcon;
      AppCompatImageView directDebitIcon = ViewBindings.findChildViewById(rootView, id);
      if (directDebitIcon == null) {
        break missingId;
      }

      id = R.id.directDebitText;
      MTextView directDebitText = ViewBindings.findChildViewById(rootView, id);
      if (directDebitText == null) {
        break missingId;
      }

      return new AddPaymentMethodContainerBinding((LinearLayout) rootView, addBankCardButton,
          addBankCardIcon, addBankCardText, directDebitButton, directDebitIcon, directDebitText);
    }
    // id still holds the last assigned value, the one whose lookup returned null, so
    // getResourceName names exactly the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
