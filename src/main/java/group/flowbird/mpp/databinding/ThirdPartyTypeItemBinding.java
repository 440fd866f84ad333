/*
 * Binds the third_party_type_item layout: a CardView holding an arrow ImageView, an image and two
 * MTextViews. inflate creates the tree and calls bind. bind looks up the four children in order
 * and throws a NullPointerException with the resource name of the first missing one; otherwise the
 * returned binding keeps final references to all four.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ThirdPartyTypeItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView arrowNextButton;

  @NonNull
  public final MTextView description;

  @NonNull
  public final AppCompatImageView paymentImage;

  @NonNull
  public final MTextView title;

  /**
   * Assigns the given views without checks; bind is the path that verifies each one is present.
   */
  public ThirdPartyTypeItemBinding(@NonNull CardView rootView,
      @NonNull ImageView arrowNextButton, @NonNull MTextView description,
      @NonNull AppCompatImageView paymentImage, @NonNull MTextView title) {
    this.rootView = rootView;
    this.arrowNextButton = arrowNextButton;
    this.description = description;
    this.paymentImage = paymentImage;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartyTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the CardView root that bind casts; a parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.third_party_type_item, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // Exit point for missing views: the first null lookup sets id and leaves the block. For
    // example, a card with arrowNextButton and description but no payment_image reports
    // payment_image, and title is never looked up.
    missingId: {
      ImageView arrowNextButton = ViewBindings.findChildViewById(rootView, R.id.arrowNextButton);
      if (arrowNextButton == null) {
        id = R.id.arrowNextButton;
        break missingId;
      }

      MTextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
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

      // A root that is not a CardView fails this cast with ClassCastException.
      return new ThirdPartyTypeItemBinding((CardView) rootView, arrowNextButton, description,
          paymentImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
