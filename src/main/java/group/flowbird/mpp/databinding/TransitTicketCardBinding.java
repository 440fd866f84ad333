/*
 * Binds the transit_ticket_card layout, whose root is a CardView that doubles as the ticketRoot
 * field. bind looks up the image and label by id, then casts the root itself rather than searching
 * for it. It throws with the resource name of whichever child is missing first. The inflate
 * overloads inflate the tree and defer to bind.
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

public final class TransitTicketCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketLabel;

  /**
   * ticketRoot and rootView are the same CardView object, as assigned in bind.
   */
  @NonNull
  public final CardView ticketRoot;

  public TransitTicketCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ticketImage, @NonNull MTextView ticketLabel,
      @NonNull CardView ticketRoot) {
    this.rootView = rootView;
    this.ticketImage = ticketImage;
    this.ticketLabel = ticketLabel;
    this.ticketRoot = ticketRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so the layout root is what bind receives. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.transit_ticket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ticket_image;
      // ticket_image is checked before ticket_label, so if both are missing, ticket_image is
      // reported.
      AppCompatImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.ticket_label;
      MTextView ticketLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketLabel == null) {
        break missingId;
      }

      // The root is not searched for. Casting it means a non-CardView root throws
      // ClassCastException instead of the missing-view error.
      CardView ticketRoot = (CardView) rootView;

      return new TransitTicketCardBinding((CardView) rootView, ticketImage, ticketLabel,
          ticketRoot);
    }
    // id names the child lookup that failed. The root cast never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
