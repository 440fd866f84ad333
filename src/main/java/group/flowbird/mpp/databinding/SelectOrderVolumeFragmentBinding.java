/*
 * Holds typed references to the order-volume screen's views: two buttons, plus and minus image
 * actions, two detail fields, several text views and three included sub-layouts. inflate creates
 * the RelativeLayout-rooted layout and hands it to bind. bind looks up every required child by id
 * in a fixed order, and either returns a binding with all fields set or throws, naming the first
 * id it could not find. The header, snackbar and toolbar views are wrapped in their own binding
 * objects, and their inner views are reached through those. Every field is final and set once in
 * the constructor.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.DetailField;

public final class SelectOrderVolumeFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MButton addToCardButton;

  @NonNull
  public final MButton checkOutButton;

  @NonNull
  public final AppCompatImageView fabAddAction;

  @NonNull
  public final AppCompatImageView fabMinusAction;

  /**
   * headerTextView is a binding object for an included layout, not a text view, and its inner
   * views are reached through it.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DetailField nameDetailField;

  @NonNull
  public final DetailField priceDetailField;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvNumberOfProduct;

  @NonNull
  public final MTextView tvNumberOfProductTitle;

  @NonNull
  public final MTextView tvTotalPrice;

  @NonNull
  public final MTextView tvTotalPriceTitle;

  @NonNull
  public final MTextView tvVatTitle;

  /**
   * The constructor only stores references and does no lookups, so a caller who builds the binding
   * directly must pass matching views.
   */
  public SelectOrderVolumeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton addToCardButton, @NonNull MButton checkOutButton,
      @NonNull AppCompatImageView fabAddAction, @NonNull AppCompatImageView fabMinusAction,
      @NonNull HeaderBinding headerTextView, @NonNull DetailField nameDetailField,
      @NonNull DetailField priceDetailField,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView tvNumberOfProduct,
      @NonNull MTextView tvNumberOfProductTitle, @NonNull MTextView tvTotalPrice,
      @NonNull MTextView tvTotalPriceTitle, @NonNull MTextView tvVatTitle) {
    this.rootView = rootView;
    this.addToCardButton = addToCardButton;
    this.checkOutButton = checkOutButton;
    this.fabAddAction = fabAddAction;
    this.fabMinusAction = fabMinusAction;
    this.headerTextView = headerTextView;
    this.nameDetailField = nameDetailField;
    this.priceDetailField = priceDetailField;
    this.snackbarContainer = snackbarContainer;
    this.toolbar = toolbar;
    this.tvNumberOfProduct = tvNumberOfProduct;
    this.tvNumberOfProductTitle = tvNumberOfProductTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.tvVatTitle = tvVatTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectOrderVolumeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-supplied layout params and stays detached until the
    // caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOrderVolumeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root; with attach true,
    // LayoutInflater would return the parent, and bind would then treat that as the root.
    View root = inflater.inflate(R.layout.select_order_volume_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectOrderVolumeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // A null lookup breaks out of this block, skipping the return and landing on the throw below
    // while id still holds the id that failed.
    missingId: {
      // Example: if addToCardButton is found but checkOutButton is not, the second break leaves id
      // equal to R.id.checkOutButton, and that name appears in the exception message.
      id = R.id.addToCardButton;
      MButton addToCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCardButton == null) {
        break missingId;
      }

      id = R.id.checkOutButton;
      MButton checkOutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkOutButton == null) {
        break missingId;
      }

      id = R.id.fabAddAction;
      AppCompatImageView fabAddAction = ViewBindings.findChildViewById(rootView, id);
      if (fabAddAction == null) {
        break missingId;
      }

      id = R.id.fabMinusAction;
      AppCompatImageView fabMinusAction = ViewBindings.findChildViewById(rootView, id);
      if (fabMinusAction == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      // Included layouts are fetched as a plain View and passed to their own binding's bind; if
      // that call throws, none of the lookups after it run.
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.nameDetailField;
      DetailField nameDetailField = ViewBindings.findChildViewById(rootView, id);
      if (nameDetailField == null) {
        break missingId;
      }

      id = R.id.priceDetailField;
      DetailField priceDetailField = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailField == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvNumberOfProduct;
      MTextView tvNumberOfProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfProduct == null) {
        break missingId;
      }

      id = R.id.tvNumberOfProductTitle;
      MTextView tvNumberOfProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfProductTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      MTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalPriceTitle;
      MTextView tvTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvVatTitle;
      MTextView tvVatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVatTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup has succeeded, and a root of
      // another type throws ClassCastException here.
      return new SelectOrderVolumeFragmentBinding((RelativeLayout) rootView, addToCardButton,
          checkOutButton, fabAddAction, fabMinusAction, binding_headerTextView, nameDetailField,
          priceDetailField, binding_snackbarContainer, binding_toolbar, tvNumberOfProduct,
          tvNumberOfProductTitle, tvTotalPrice, tvTotalPriceTitle, tvVatTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
