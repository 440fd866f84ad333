/*
 * Binds a layout that pairs a purchase button with a frame for card content. bind finds the button
 * child and wraps it with PurchaseButtonBinding.bind, then finds the card frame, so btnPurchase
 * exposes the nested button's icon and text rather than a plain view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class PurchaseButtonWithCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PurchaseButtonBinding btnPurchase;

  @NonNull
  public final FrameLayout creditCardContainer;

  public PurchaseButtonWithCardBinding(@NonNull LinearLayout rootView,
      @NonNull PurchaseButtonBinding btnPurchase, @NonNull FrameLayout creditCardContainer) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.creditCardContainer = creditCardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseButtonWithCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseButtonWithCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs.
    // Attaching follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.purchase_button_with_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseButtonWithCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.btn_purchase;
      View btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }
      // The nested bind runs before the card container lookup. So a button that lacks its icon
      // throws with R.id.pay_button_icon even if the card container is also missing. The nested
      // bind also casts the button view to LinearLayout.
      PurchaseButtonBinding binding_btnPurchase = PurchaseButtonBinding.bind(btnPurchase);

      id = R.id.credit_card_container;
      FrameLayout creditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditCardContainer == null) {
        break missingId;
      }

      // The outer root must be a LinearLayout for this cast to succeed.
      return new PurchaseButtonWithCardBinding((LinearLayout) rootView, binding_btnPurchase,
          creditCardContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
