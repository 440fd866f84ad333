/*
 * Binds the ev_item_outlet_info layout, whose root is a CardView, to typed references for its four
 * images and three text views. The inflate methods create the layout and pass its root to bind.
 * bind looks up the children by id in a fixed order and throws with the name of the first missing
 * one. detailsCard differs from the other fields: it is the root itself, so rootView and
 * detailsCard refer to the same CardView.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EvItemOutletInfoBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView chevron;

  /**
   * Same object as rootView, taken by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final CardView detailsCard;

  @NonNull
  public final ImageView outletImage;

  @NonNull
  public final MTextView outletName;

  @NonNull
  public final MTextView outletPower;

  @NonNull
  public final MTextView outletPrice;

  @NonNull
  public final ImageView paymentMethodIcon;

  @NonNull
  public final ImageView socketImage;

  /**
   * Stores the references without checks; bind is the path that guarantees they are all present.
   */
  public EvItemOutletInfoBinding(@NonNull CardView rootView, @NonNull ImageView chevron,
      @NonNull CardView detailsCard, @NonNull ImageView outletImage, @NonNull MTextView outletName,
      @NonNull MTextView outletPower, @NonNull MTextView outletPrice,
      @NonNull ImageView paymentMethodIcon, @NonNull ImageView socketImage) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.detailsCard = detailsCard;
    this.outletImage = outletImage;
    this.outletName = outletName;
    this.outletPower = outletPower;
    this.outletPrice = outletPrice;
    this.paymentMethodIcon = paymentMethodIcon;
    this.socketImage = socketImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvItemOutletInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvItemOutletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the card itself; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ev_item_outlet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvItemOutletInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The root is taken as detailsCard by a cast because findChildViewById searches only below
      // the root. No null check is needed here, but a root of another class throws
      // ClassCastException at this point, after chevron has already been found.
      CardView detailsCard = (CardView) rootView;

      id = R.id.outlet_image;
      ImageView outletImage = ViewBindings.findChildViewById(rootView, id);
      if (outletImage == null) {
        break missingId;
      }

      id = R.id.outlet_name;
      MTextView outletName = ViewBindings.findChildViewById(rootView, id);
      if (outletName == null) {
        break missingId;
      }

      id = R.id.outlet_power;
      MTextView outletPower = ViewBindings.findChildViewById(rootView, id);
      if (outletPower == null) {
        break missingId;
      }

      id = R.id.outlet_price;
      MTextView outletPrice = ViewBindings.findChildViewById(rootView, id);
      if (outletPrice == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      ImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.socket_image;
      ImageView socketImage = ViewBindings.findChildViewById(rootView, id);
      if (socketImage == null) {
        break missingId;
      }

      // The same root object is passed for both rootView and detailsCard.
      return new EvItemOutletInfoBinding((CardView) rootView, chevron, detailsCard, outletImage,
          outletName, outletPower, outletPrice, paymentMethodIcon, socketImage);
    }
    // Only a failed lookup reaches this point, so detailsCard is never the view reported here,
    // since it is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
