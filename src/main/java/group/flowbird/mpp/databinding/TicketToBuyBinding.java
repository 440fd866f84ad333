/*
 * Wraps the views of the ticket_to_buy layout, whose root is a CardView, behind typed fields.
 * inflate builds the tree and passes its root to bind, which finds the four required children by
 * id and fails with a NullPointerException naming the first one missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TicketToBuyBinding implements ViewBinding {
  /**
   * The root card; ticketRoot refers to this same object.
   */
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout llBlockImage;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketLabel;

  @NonNull
  public final MTextView ticketPrice;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is identical to rootView.
   */
  @NonNull
  public final CardView ticketRoot;

  public TicketToBuyBinding(@NonNull CardView rootView, @NonNull ConstraintLayout llBlockImage,
      @NonNull AppCompatImageView ticketImage, @NonNull MTextView ticketLabel,
      @NonNull MTextView ticketPrice, @NonNull CardView ticketRoot) {
    this.rootView = rootView;
    this.llBlockImage = llBlockImage;
    this.ticketImage = ticketImage;
    this.ticketLabel = ticketLabel;
    this.ticketPrice = ticketPrice;
    this.ticketRoot = ticketRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketToBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketToBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens through addView
    // below, and a true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.ticket_to_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketToBuyBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.llBlockImage;
      ConstraintLayout llBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (llBlockImage == null) {
        break missingId;
      }

      id = R.id.ticketImage;
      AppCompatImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.ticketLabel;
      MTextView ticketLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketLabel == null) {
        break missingId;
      }

      id = R.id.ticketPrice;
      MTextView ticketPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketPrice == null) {
        break missingId;
      }

      // Both this cast and the one passed to the constructor require the root to be a CardView,
      // otherwise a ClassCastException is thrown.
      CardView ticketRoot = (CardView) rootView;

      return new TicketToBuyBinding((CardView) rootView, llBlockImage, ticketImage, ticketLabel,
          ticketPrice, ticketRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
