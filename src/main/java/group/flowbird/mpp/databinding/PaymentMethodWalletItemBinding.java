/*
 * Wraps the inflated wallet payment-method card and exposes its six child views as typed final
 * fields under a CardView root. inflate builds R.layout.payment_method_wallet_item and delegates
 * to bind, and bind can also be used alone on an existing view. bind resolves the children in a
 * fixed order: balance, bottom label, card label, then the three icons. It fails fast with the
 * first missing ID, so callers either get every field filled or an exception.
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

public final class PaymentMethodWalletItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MTextView balanceAmount;

  @NonNull
  public final MTextView bottomLabel;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final AppCompatImageView iconDefault;

  @NonNull
  public final AppCompatImageView iconType;

  @NonNull
  public final AppCompatImageView optionMenu;

  public PaymentMethodWalletItemBinding(@NonNull CardView rootView,
      @NonNull MTextView balanceAmount, @NonNull MTextView bottomLabel,
      @NonNull MTextView cardLabel, @NonNull AppCompatImageView iconDefault,
      @NonNull AppCompatImageView iconType, @NonNull AppCompatImageView optionMenu) {
    this.rootView = rootView;
    this.balanceAmount = balanceAmount;
    this.bottomLabel = bottomLabel;
    this.cardLabel = cardLabel;
    this.iconDefault = iconDefault;
    this.iconType = iconType;
    this.optionMenu = optionMenu;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodWalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodWalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching happens separately so that
    // the inflated root, not the parent, is what gets bound. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.payment_method_wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodWalletItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it on the failing ID. For example,
    // if balanceAmount resolves but bottomLabel does not, the code below reports id/bottomLabel,
    // and the later views are never searched.
    missingId: {
      id = R.id.balanceAmount;
      MTextView balanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (balanceAmount == null) {
        break missingId;
      }

      id = R.id.bottomLabel;
      MTextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      id = R.id.cardLabel;
      MTextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.iconDefault;
      AppCompatImageView iconDefault = ViewBindings.findChildViewById(rootView, id);
      if (iconDefault == null) {
        break missingId;
      }

      id = R.id.iconType;
      AppCompatImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.optionMenu;
      AppCompatImageView optionMenu = ViewBindings.findChildViewById(rootView, id);
      if (optionMenu == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new PaymentMethodWalletItemBinding((CardView) rootView, balanceAmount, bottomLabel,
          cardLabel, iconDefault, iconType, optionMenu);
    }
    // getResourceName turns the int ID into a readable package:type/entry string for the message.
    // It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
