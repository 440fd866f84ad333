/*
 * Holds typed references to the payment item layout: a LinearLayout root holding a SwitchCompat,
 * several MTextViews, a ConstraintLayout, three LinearLayouts, a FrameLayout, a ComposeView and an
 * included toolbar. The inflate overloads create the view tree and hand it to bind. bind looks up
 * fourteen children in a fixed order, builds the nested toolbar binding and returns one holder of
 * final fields. The first id it cannot find stops the whole bind with a NullPointerException
 * naming that id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitPaymentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat activateAfterPayment;

  @NonNull
  public final MTextView btnAddToBasket;

  @NonNull
  public final MTextView btnCancel;

  @NonNull
  public final MTextView btnCheckout;

  @NonNull
  public final MTextView btnSave;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout llActivate;

  @NonNull
  public final LinearLayout llCancelSave;

  @NonNull
  public final LinearLayout llCartCheckout;

  @NonNull
  public final FrameLayout parametersChildFragment;

  /**
   * Only the ComposeView itself is exposed; setting its content is left to whoever holds this
   * binding.
   */
  @NonNull
  public final ComposeView proposalHeader;

  @NonNull
  public final MTextView ticketTotalPrice;

  /**
   * Nested binding for the included toolbar layout; the raw included view is reachable only
   * through its root.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPriceTitle;

  /**
   * Stores the references as given and checks nothing, so a holder built here directly has no
   * guarantee the views share one tree; bind is the path that finds them all under one root.
   */
  public TransitPaymentItemBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat activateAfterPayment, @NonNull MTextView btnAddToBasket,
      @NonNull MTextView btnCancel, @NonNull MTextView btnCheckout, @NonNull MTextView btnSave,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout llActivate,
      @NonNull LinearLayout llCancelSave, @NonNull LinearLayout llCartCheckout,
      @NonNull FrameLayout parametersChildFragment, @NonNull ComposeView proposalHeader,
      @NonNull MTextView ticketTotalPrice, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView totalPriceTitle) {
    this.rootView = rootView;
    this.activateAfterPayment = activateAfterPayment;
    this.btnAddToBasket = btnAddToBasket;
    this.btnCancel = btnCancel;
    this.btnCheckout = btnCheckout;
    this.btnSave = btnSave;
    this.linearLayout = linearLayout;
    this.llActivate = llActivate;
    this.llCancelSave = llCancelSave;
    this.llCartCheckout = llCartCheckout;
    this.parametersChildFragment = parametersChildFragment;
    this.proposalHeader = proposalHeader;
    this.ticketTotalPrice = ticketTotalPrice;
    this.toolbar = toolbar;
    this.totalPriceTitle = totalPriceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach set to false gives the root layout params from that
    // parent; the view is added only by the explicit addView below.
    View root = inflater.inflate(R.layout.transit_payment_item, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException, so the
    // one-argument overload passes null together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitPaymentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and the block breaks at the first null. If both btnCancel and
    // toolbar were absent, the exception would name btnCancel and toolbar would never be checked.
    missingId: {
      id = R.id.activateAfterPayment;
      SwitchCompat activateAfterPayment = ViewBindings.findChildViewById(rootView, id);
      if (activateAfterPayment == null) {
        break missingId;
      }

      id = R.id.btnAddToBasket;
      MTextView btnAddToBasket = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToBasket == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCheckout;
      MTextView btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // findChildViewById returns whatever type the assignment asks for, so a view with this id
      // that is not a ConstraintLayout fails with ClassCastException here, not with the
      // missing-view exception.
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llActivate;
      LinearLayout llActivate = ViewBindings.findChildViewById(rootView, id);
      if (llActivate == null) {
        break missingId;
      }

      id = R.id.llCancelSave;
      LinearLayout llCancelSave = ViewBindings.findChildViewById(rootView, id);
      if (llCancelSave == null) {
        break missingId;
      }

      id = R.id.llCartCheckout;
      LinearLayout llCartCheckout = ViewBindings.findChildViewById(rootView, id);
      if (llCartCheckout == null) {
        break missingId;
      }

      id = R.id.parametersChildFragment;
      FrameLayout parametersChildFragment = ViewBindings.findChildViewById(rootView, id);
      if (parametersChildFragment == null) {
        break missingId;
      }

      id = R.id.proposalHeader;
      ComposeView proposalHeader = ViewBindings.findChildViewById(rootView, id);
      if (proposalHeader == null) {
        break missingId;
      }

      id = R.id.ticketTotalPrice;
      MTextView ticketTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketTotalPrice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before totalPriceTitle is checked, so a missing
      // totalPriceTitle discards an already built toolbar binding and reports only
      // totalPriceTitle.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.totalPriceTitle;
      MTextView totalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor; the toolbar slot takes the nested binding,
      // not the View found above.
      return new TransitPaymentItemBinding((LinearLayout) rootView, activateAfterPayment,
          btnAddToBasket, btnCancel, btnCheckout, btnSave, linearLayout, llActivate, llCancelSave,
          llCartCheckout, parametersChildFragment, proposalHeader, ticketTotalPrice,
          binding_toolbar, totalPriceTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, so a missing totalPriceTitle reads as "Missing required view with
    // ID: <package>:id/totalPriceTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
