/*
 * Binds the third_party_wallet_item layout: a CardView root with two MTextViews and an image. bind
 * finds the three children in the order labelSetup, payment_image, title, and throws a
 * NullPointerException naming the first missing one. inflate always ends in bind, and the
 * resulting fields never change.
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

public final class ThirdPartyWalletItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MTextView labelSetup;

  @NonNull
  public final AppCompatImageView paymentImage;

  @NonNull
  public final MTextView title;

  public ThirdPartyWalletItemBinding(@NonNull CardView rootView, @NonNull MTextView labelSetup,
      @NonNull AppCompatImageView paymentImage, @NonNull MTextView title) {
    this.rootView = rootView;
    this.labelSetup = labelSetup;
    this.paymentImage = paymentImage;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyWalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartyWalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the card root; attaching to parent follows, and
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.third_party_wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyWalletItemBinding bind(@NonNull View rootView) {
    int id;
    // If labelSetup and title are both missing, the labelSetup check breaks first, so the message
    // names labelSetup and title is never searched.
    missingId: {
      MTextView labelSetup = ViewBindings.findChildViewById(rootView, R.id.labelSetup);
      if (labelSetup == null) {
        id = R.id.labelSetup;
        break missingId;
      }

      AppCompatImageView paymentImage = ViewBindings.findChildViewById(rootView, R.id.payment_image);
      if (paymentImage == null) {
        id = R.id.payment_image;
        break missingId;
      }

      MTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a CardView for the cast.
      return new ThirdPartyWalletItemBinding((CardView) rootView, labelSetup, paymentImage, title);
    }
    // The resource name of the recorded id makes the message readable instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
