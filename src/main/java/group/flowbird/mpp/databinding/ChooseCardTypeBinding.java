/*
 * Caches the views of the choose_card_type layout: a recycler view, three text views and an
 * included toolbar. Both inflate methods delegate to bind. bind checks the required ids one by
 * one, wraps the toolbar include in its own binding, and constructs the object only when all of
 * them are present. When one is missing, it throws an exception naming the first id it could not
 * find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ChooseCardTypeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cardsTypeRecyclerView;

  @NonNull
  public final MTextView chooseCardTitle;

  @NonNull
  public final MTextView paymentMethodLabelTextView;

  @NonNull
  public final MTextView paymentMethodsTypeTextView;

  /**
   * Wrapper binding for the included toolbar, created during bind from the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  public ChooseCardTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cardsTypeRecyclerView, @NonNull MTextView chooseCardTitle,
      @NonNull MTextView paymentMethodLabelTextView, @NonNull MTextView paymentMethodsTypeTextView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cardsTypeRecyclerView = cardsTypeRecyclerView;
    this.chooseCardTitle = chooseCardTitle;
    this.paymentMethodLabelTextView = paymentMethodLabelTextView;
    this.paymentMethodsTypeTextView = paymentMethodsTypeTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout params are applied; attaching is done separately
    // below, and only on request.
    View root = inflater.inflate(R.layout.choose_card_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCardTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the throw below.
    missingId: {
      id = R.id.cardsTypeRecyclerView;
      RecyclerView cardsTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardsTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.chooseCardTitle;
      MTextView chooseCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseCardTitle == null) {
        break missingId;
      }

      id = R.id.paymentMethodLabelTextView;
      MTextView paymentMethodLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabelTextView == null) {
        break missingId;
      }

      id = R.id.paymentMethodsTypeTextView;
      MTextView paymentMethodsTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsTypeTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the only included layout here, so it is the only view passed through
      // another binding's bind instead of being stored as is.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Constructor arguments follow the field order; the cast requires the inflated root to be a
      // RelativeLayout.
      return new ChooseCardTypeBinding((RelativeLayout) rootView, cardsTypeRecyclerView,
          chooseCardTitle, paymentMethodLabelTextView, paymentMethodsTypeTextView, binding_toolbar);
    }
    // getResourceName turns the int id left by the failing step into a readable resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
