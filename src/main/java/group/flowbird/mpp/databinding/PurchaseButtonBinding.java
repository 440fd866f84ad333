/*
 * Binds the purchase button layout, whose LinearLayout root doubles as the button container and
 * holds an icon and a text view. bind reuses the root for buttonLayout and looks up only the icon
 * and the text, throwing on the first one missing. PurchaseButtonWithCardBinding also calls bind
 * on a view it finds, so that view must meet the same rules.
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

public final class PurchaseButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatImageView payButtonIcon;

  @NonNull
  public final MTextView payButtonText;

  public PurchaseButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonLayout,
      @NonNull AppCompatImageView payButtonIcon, @NonNull MTextView payButtonText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.payButtonIcon = payButtonIcon;
    this.payButtonText = payButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached at inflation so root stays the button layout itself; the parent, if given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.purchase_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      // No lookup is done for the container: the root itself is used. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout buttonLayout = (LinearLayout) rootView;
      id = R.id.pay_button_icon;
      AppCompatImageView payButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (payButtonIcon == null) {
        break missingId;
      }

      // Reached only when the icon exists, so a failure here names R.id.pay_button_text.
      id = R.id.pay_button_text;
      MTextView payButtonText = ViewBindings.findChildViewById(rootView, id);
      if (payButtonText == null) {
        break missingId;
      }

      return new PurchaseButtonBinding((LinearLayout) rootView, buttonLayout, payButtonIcon,
          payButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
