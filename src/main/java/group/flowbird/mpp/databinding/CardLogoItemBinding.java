/*
 * Wraps the card_logo_item layout, a LinearLayout holding a single image view for a card logo.
 * inflate creates the view tree and passes it to bind, and bind can also wrap an existing view.
 * bind throws if the image view is absent.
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

public final class CardLogoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cardLogoImageView;

  public CardLogoItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cardLogoImageView) {
    this.rootView = rootView;
    this.cardLogoImageView = cardLogoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLogoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLogoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent set with a null parent would call
    // addView on null.
    View root = inflater.inflate(R.layout.card_logo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLogoItemBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.card_logo_image_view;
      AppCompatImageView cardLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardLogoImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after a successful child lookup.
      return new CardLogoItemBinding((LinearLayout) rootView, cardLogoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
