/*
 * Binds a card-style list item for a bank card type to typed fields: an arrow image, title and
 * description texts, and a container for payment type images, all under a CardView root. The
 * inflate overloads create the tree and pass its root to bind. bind finds the four children by ID
 * in order and either builds the binding or throws a NullPointerException naming the first missing
 * ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BankCardTypeItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView arrowNextButton;

  @NonNull
  public final MTextView description;

  /**
   * Exposed as a plain LinearLayout; this class never adds images to it.
   */
  @NonNull
  public final LinearLayout paymentTypeImagesContainer;

  @NonNull
  public final MTextView title;

  public BankCardTypeItemBinding(@NonNull CardView rootView, @NonNull ImageView arrowNextButton,
      @NonNull MTextView description, @NonNull LinearLayout paymentTypeImagesContainer,
      @NonNull MTextView title) {
    this.rootView = rootView;
    this.arrowNextButton = arrowNextButton;
    this.description = description;
    this.paymentTypeImagesContainer = paymentTypeImagesContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent, so the root's XML layout parameters are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; with attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.bank_card_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardTypeItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming its ID.
    int id;
    missingId: {
      // Lookups run arrow, description, container, title. If only title is absent, the first three
      // succeed, id holds R.id.title at the break and the exception names that entry.
      id = R.id.arrowNextButton;
      ImageView arrowNextButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowNextButton == null) {
        break missingId;
      }

      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.paymentTypeImagesContainer;
      LinearLayout paymentTypeImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeImagesContainer == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new BankCardTypeItemBinding((CardView) rootView, arrowNextButton, description,
          paymentTypeImagesContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
