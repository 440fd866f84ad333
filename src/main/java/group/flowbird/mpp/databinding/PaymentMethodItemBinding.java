/*
 * Binds payment_method_item, a CardView whose twelve required children are six text views, four
 * image views and two ConstraintLayout Barrier helpers. bind looks up the children one by one in
 * the order of their IDs. The first absent ID ends binding with an exception, and the IDs after it
 * are never checked. On success the constructor receives the root cast to CardView plus all twelve
 * views, and the object exposes them as final fields for the caller to fill in.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PaymentMethodItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MTextView cardHolderName;

  @NonNull
  public final MTextView cardHolderTitle;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final MTextView expiryDate;

  @NonNull
  public final MTextView expiryDateTitle;

  /**
   * A Barrier positions other views from the edges of the views it references and draws nothing
   * itself, yet its ID is required here just like a visible child's.
   */
  @NonNull
  public final Barrier horizontalBarrier;

  @NonNull
  public final AppCompatImageView iconDefault;

  @NonNull
  public final AppCompatImageView iconType;

  @NonNull
  public final AppCompatImageView imgBusinessMark;

  @NonNull
  public final MTextView maskedPan;

  @NonNull
  public final AppCompatImageView optionMenu;

  @NonNull
  public final Barrier verticalBarrier;

  /**
   * The parameters follow the same order as the fields and the lookups in bind, starting with
   * cardHolderName and ending with verticalBarrier.
   */
  public PaymentMethodItemBinding(@NonNull CardView rootView, @NonNull MTextView cardHolderName,
      @NonNull MTextView cardHolderTitle, @NonNull MTextView cardLabel,
      @NonNull MTextView expiryDate, @NonNull MTextView expiryDateTitle,
      @NonNull Barrier horizontalBarrier, @NonNull AppCompatImageView iconDefault,
      @NonNull AppCompatImageView iconType, @NonNull AppCompatImageView imgBusinessMark,
      @NonNull MTextView maskedPan, @NonNull AppCompatImageView optionMenu,
      @NonNull Barrier verticalBarrier) {
    this.rootView = rootView;
    this.cardHolderName = cardHolderName;
    this.cardHolderTitle = cardHolderTitle;
    this.cardLabel = cardLabel;
    this.expiryDate = expiryDate;
    this.expiryDateTitle = expiryDateTitle;
    this.horizontalBarrier = horizontalBarrier;
    this.iconDefault = iconDefault;
    this.iconType = iconType;
    this.imgBusinessMark = imgBusinessMark;
    this.maskedPan = maskedPan;
    this.optionMenu = optionMenu;
    this.verticalBarrier = verticalBarrier;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the CardView as the returned root even when a parent
    // supplies the layout params.
    View root = inflater.inflate(R.layout.payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks out of this block on null, so only the return at its end builds a
    // binding.
    missingId: {
      id = R.id.card_holder_name;
      MTextView cardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.card_holder_title;
      MTextView cardHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderTitle == null) {
        break missingId;
      }

      id = R.id.card_label;
      MTextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.expiryDate;
      MTextView expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.expiryDateTitle;
      MTextView expiryDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTitle == null) {
        break missingId;
      }

      id = R.id.horizontal_barrier;
      // Barriers are looked up exactly like views, so a missing barrier fails the whole binding
      // even though nothing visible is lost.
      Barrier horizontalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarrier == null) {
        break missingId;
      }

      id = R.id.icon_default;
      AppCompatImageView iconDefault = ViewBindings.findChildViewById(rootView, id);
      if (iconDefault == null) {
        break missingId;
      }

      id = R.id.icon_type;
      AppCompatImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.img_business_mark;
      AppCompatImageView imgBusinessMark = ViewBindings.findChildViewById(rootView, id);
      if (imgBusinessMark == null) {
        break missingId;
      }

      id = R.id.maskedPan;
      MTextView maskedPan = ViewBindings.findChildViewById(rootView, id);
      if (maskedPan == null) {
        break missingId;
      }

      id = R.id.option_menu;
      AppCompatImageView optionMenu = ViewBindings.findChildViewById(rootView, id);
      if (optionMenu == null) {
        break missingId;
      }

      id = R.id.vertical_barrier;
      Barrier verticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarrier == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws a ClassCastException here after
      // every child lookup has passed.
      return new PaymentMethodItemBinding((CardView) rootView, cardHolderName, cardHolderTitle,
          cardLabel, expiryDate, expiryDateTitle, horizontalBarrier, iconDefault, iconType,
          imgBusinessMark, maskedPan, optionMenu, verticalBarrier);
    }
    // For example, if option_menu is absent, the chain stops at the eleventh lookup,
    // vertical_barrier is never checked, and the message names option_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
