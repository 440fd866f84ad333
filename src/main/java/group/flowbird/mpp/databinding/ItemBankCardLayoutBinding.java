/*
 * Binds the item_bank_card_layout layout to typed fields: a LinearLayout root, a RelativeLayout
 * container, a card icon, an MButton and six MTextViews for the card title, masked number, and
 * holder and expiry labels and values. The inflate overloads inflate the layout and hand the root
 * to bind, which is also the entry point for a root inflated elsewhere. bind fetches the nine
 * children in a fixed order and throws on the first one it cannot find, so a binding it returns
 * has every field set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemBankCardLayoutBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a layout whose top view is of another type fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView bankCardMaskedNumber;

  @NonNull
  public final AppCompatImageView bankCardRightIcon;

  @NonNull
  public final MTextView bankCardTitle;

  @NonNull
  public final MButton btnBankCardContinue;

  @NonNull
  public final MTextView cardHolderText;

  @NonNull
  public final MTextView cardHolderTitle;

  @NonNull
  public final MTextView expiryDateText;

  @NonNull
  public final MTextView expiryDateTitle;

  @NonNull
  public final RelativeLayout itemBankCardContainer;

  /**
   * Stores each reference as given; unlike bind it performs no lookup or null check.
   */
  public ItemBankCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView bankCardMaskedNumber, @NonNull AppCompatImageView bankCardRightIcon,
      @NonNull MTextView bankCardTitle, @NonNull MButton btnBankCardContinue,
      @NonNull MTextView cardHolderText, @NonNull MTextView cardHolderTitle,
      @NonNull MTextView expiryDateText, @NonNull MTextView expiryDateTitle,
      @NonNull RelativeLayout itemBankCardContainer) {
    this.rootView = rootView;
    this.bankCardMaskedNumber = bankCardMaskedNumber;
    this.bankCardRightIcon = bankCardRightIcon;
    this.bankCardTitle = bankCardTitle;
    this.btnBankCardContinue = btnBankCardContinue;
    this.cardHolderText = cardHolderText;
    this.cardHolderTitle = cardHolderTitle;
    this.expiryDateText = expiryDateText;
    this.expiryDateTitle = expiryDateTitle;
    this.itemBankCardContainer = itemBankCardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's root rather than parent;
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_bank_card_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The return at the end of this block is reached only when every lookup succeeds; any break
    // skips it and falls to the throw below.
    missingId: {
      id = R.id.bank_card_masked_number;
      MTextView bankCardMaskedNumber = ViewBindings.findChildViewById(rootView, id);
      if (bankCardMaskedNumber == null) {
        break missingId;
      }

      id = R.id.bank_card_right_icon;
      AppCompatImageView bankCardRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankCardRightIcon == null) {
        break missingId;
      }

      id = R.id.bank_card_title;
      MTextView bankCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankCardTitle == null) {
        break missingId;
      }

      id = R.id.btn_bank_card_continue;
      MButton btnBankCardContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnBankCardContinue == null) {
        break missingId;
      }

      id = R.id.card_holder_text;
      MTextView cardHolderText = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderText == null) {
        break missingId;
      }

      id = R.id.card_holder_title;
      MTextView cardHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderTitle == null) {
        break missingId;
      }

      id = R.id.expiry_date_text;
      MTextView expiryDateText = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateText == null) {
        break missingId;
      }

      id = R.id.expiry_date_title;
      MTextView expiryDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTitle == null) {
        break missingId;
      }

      id = R.id.item_bank_card_container;
      RelativeLayout itemBankCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemBankCardContainer == null) {
        break missingId;
      }

      return new ItemBankCardLayoutBinding((LinearLayout) rootView, bankCardMaskedNumber,
          bankCardRightIcon, bankCardTitle, btnBankCardContinue, cardHolderText, cardHolderTitle,
          expiryDateText, expiryDateTitle, itemBankCardContainer);
    }
    // If only expiry_date_title is missing, the first seven lookups succeed, id is
    // R.id.expiry_date_title when the break happens, item_bank_card_container is never checked,
    // and the message ends with a name of the form package:id/expiry_date_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
