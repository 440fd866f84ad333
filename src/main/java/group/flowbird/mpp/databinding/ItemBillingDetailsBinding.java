/*
 * Binds the item_billing_details layout, a ConstraintLayout holding a billing type icon, a label,
 * a title and a RadioButton, to typed fields. Both inflate overloads funnel into bind, which looks
 * up the four children in order and either returns a complete binding or throws naming the first
 * missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemBillingDetailsBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView billingTypeIcon;

  @NonNull
  public final MTextView billingTypeLabel;

  @NonNull
  public final MTextView billingTypeTitle;

  @NonNull
  public final RadioButton radioSelector;

  public ItemBillingDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView billingTypeIcon, @NonNull MTextView billingTypeLabel,
      @NonNull MTextView billingTypeTitle, @NonNull RadioButton radioSelector) {
    this.rootView = rootView;
    this.billingTypeIcon = billingTypeIcon;
    this.billingTypeLabel = billingTypeLabel;
    this.billingTypeTitle = billingTypeTitle;
    this.radioSelector = radioSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's root; parent, when given,
    // only supplies layout params, and a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_billing_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Only the all-found path returns from inside the block; a break skips to the throw after it.
    missingId: {
      id = R.id.billing_type_icon;
      AppCompatImageView billingTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (billingTypeIcon == null) {
        break missingId;
      }

      id = R.id.billing_type_label;
      MTextView billingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingTypeLabel == null) {
        break missingId;
      }

      id = R.id.billing_type_title;
      MTextView billingTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingTypeTitle == null) {
        break missingId;
      }

      id = R.id.radioSelector;
      RadioButton radioSelector = ViewBindings.findChildViewById(rootView, id);
      if (radioSelector == null) {
        break missingId;
      }

      return new ItemBillingDetailsBinding((ConstraintLayout) rootView, billingTypeIcon,
          billingTypeLabel, billingTypeTitle, radioSelector);
    }
    // With billing_type_icon and billing_type_label found but billing_type_title missing, id is
    // R.id.billing_type_title, radioSelector is not looked up, and the name takes the form
    // package:id/billing_type_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
