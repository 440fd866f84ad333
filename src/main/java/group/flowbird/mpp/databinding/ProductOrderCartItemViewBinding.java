/*
 * Wraps a cart row layout, holding typed references to its minus and plus icons, its selection
 * check box and four text views, so callers reach them without repeated lookups. Callers either
 * inflate the layout through inflate, which always ends in bind, or pass an already inflated row
 * straight to bind. bind finds every child before building the object, so a binding it returns
 * never holds a null field; the constructor only stores what it is given and checks nothing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ProductOrderCartItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnMinus;

  @NonNull
  public final AppCompatImageView btnPlus;

  @NonNull
  public final AppCompatCheckBox checkBoxProductOrderSelector;

  @NonNull
  public final MTextView tvAmount;

  @NonNull
  public final MTextView tvName;

  @NonNull
  public final MTextView tvQuantity;

  @NonNull
  public final MTextView tvSubtotal;

  public ProductOrderCartItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnMinus, @NonNull AppCompatImageView btnPlus,
      @NonNull AppCompatCheckBox checkBoxProductOrderSelector, @NonNull MTextView tvAmount,
      @NonNull MTextView tvName, @NonNull MTextView tvQuantity, @NonNull MTextView tvSubtotal) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.checkBoxProductOrderSelector = checkBoxProductOrderSelector;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
    this.tvSubtotal = tvSubtotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOrderCartItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the row is inflated without parent layout parameters
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOrderCartItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root stays the row itself, which is what bind needs.
    // The parent only supplies layout parameters, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.product_order_cart_item_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOrderCartItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each lookup sets id first, so leaving the block early reports the first missing view in
    // lookup order. For example, if btn_minus is found but btn_plus is not, id stays R.id.btn_plus
    // and the exception names that resource.
    missingId: {
      id = R.id.btn_minus;
      AppCompatImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      AppCompatImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.checkBox_product_order_selector;
      AppCompatCheckBox checkBoxProductOrderSelector = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxProductOrderSelector == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      MTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      MTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      MTextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      // Reached only once all seven children are found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ProductOrderCartItemViewBinding((LinearLayout) rootView, btnMinus, btnPlus,
          checkBoxProductOrderSelector, tvAmount, tvName, tvQuantity, tvSubtotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
