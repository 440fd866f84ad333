/*
 * Wraps the inflated payment-method card layout and exposes its five child views as typed final
 * fields under a CardView root. Callers get an instance in one of two ways. inflate builds
 * R.layout.payment_method_smooth_item and passes the root to bind, or bind is called directly on
 * an existing view. bind looks up each child ID in a fixed order. On the first lookup that returns
 * null it throws, so no partly filled object is ever returned.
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

public final class PaymentMethodSmoothItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final MTextView deliveryType;

  @NonNull
  public final AppCompatImageView iconDefault;

  @NonNull
  public final AppCompatImageView iconType;

  @NonNull
  public final AppCompatImageView optionMenu;

  public PaymentMethodSmoothItemBinding(@NonNull CardView rootView, @NonNull MTextView cardLabel,
      @NonNull MTextView deliveryType, @NonNull AppCompatImageView iconDefault,
      @NonNull AppCompatImageView iconType, @NonNull AppCompatImageView optionMenu) {
    this.rootView = rootView;
    this.cardLabel = cardLabel;
    this.deliveryType = deliveryType;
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
  public static PaymentMethodSmoothItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached, so
    // the caller must add it to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodSmoothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that match it. Passing false
    // makes inflate return the layout root itself, and attaching is done by hand below. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.payment_method_smooth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodSmoothItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the error names the first missing view. For example, if cardLabel, deliveryType and
    // iconDefault are found but iconType is not, the message ends in the resource name for
    // id/iconType.
    missingId: {
      id = R.id.cardLabel;
      MTextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.deliveryType;
      MTextView deliveryType = ViewBindings.findChildViewById(rootView, id);
      if (deliveryType == null) {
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

      // The cast throws ClassCastException if the bound root is not a CardView.
      return new PaymentMethodSmoothItemBinding((CardView) rootView, cardLabel, deliveryType,
          iconDefault, iconType, optionMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
