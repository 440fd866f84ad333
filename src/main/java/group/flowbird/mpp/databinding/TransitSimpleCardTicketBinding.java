/*
 * Holds direct references to the views of the transit_simple_card_ticket layout, whose root is a
 * CardView. A caller either inflates the layout through one of the inflate overloads or passes an
 * already inflated root to bind. Both paths end in bind, which looks up each required child by id
 * and builds the instance. Once built, every field is non-null and points into the same tree that
 * getRoot returns.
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

public final class TransitSimpleCardTicketBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketParamTitle;

  @NonNull
  public final CardView ticketRoot;

  @NonNull
  public final MTextView titleInfo;

  @NonNull
  public final MTextView valueInfo;

  /**
   * The parameter order differs from the field order, and bind passes the same CardView for both
   * rootView and ticketRoot, so those two fields always refer to one object.
   */
  public TransitSimpleCardTicketBinding(@NonNull View divider,
      @NonNull AppCompatImageView ticketImage, @NonNull CardView rootView,
      @NonNull CardView ticketRoot, @NonNull MTextView ticketParamTitle,
      @NonNull MTextView titleInfo, @NonNull MTextView valueInfo) {
    this.rootView = rootView;
    this.divider = divider;
    this.ticketImage = ticketImage;
    this.ticketParamTitle = ticketParamTitle;
    this.ticketRoot = ticketRoot;
    this.titleInfo = titleInfo;
    this.valueInfo = valueInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitSimpleCardTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so a
    // caller that adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitSimpleCardTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the inflated layout root is what gets bound.
    // When a parent is given, it still supplies layout params. attachToParent true with a null
    // parent fails at addView, so callers must pass both together.
    View root = inflater.inflate(R.layout.transit_simple_card_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitSimpleCardTicketBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      // Children are searched for under rootView in a fixed order: divider, ticket_image,
      // ticketParamTitle, titleInfo, valueInfo. The first one not found ends the block.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ticket_image;
      AppCompatImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.ticketParamTitle;
      MTextView ticketParamTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketParamTitle == null) {
        break missingId;
      }

      // The root itself serves as ticketRoot, so it is cast rather than searched for. A root that
      // is not a CardView throws ClassCastException here instead of the missing-view error.
      CardView ticketRoot = (CardView) rootView;

      id = R.id.titleInfo;
      MTextView titleInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleInfo == null) {
        break missingId;
      }

      id = R.id.valueInfo;
      MTextView valueInfo = ViewBindings.findChildViewById(rootView, id);
      if (valueInfo == null) {
        break missingId;
      }

      return new TransitSimpleCardTicketBinding(divider, ticketImage, ticketRoot, ticketRoot,
          ticketParamTitle, titleInfo, valueInfo);
    }
    // This point is reached only through a break, with id still set to the failed lookup. For
    // example, if divider is found but ticket_image is not, the message names ticket_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
