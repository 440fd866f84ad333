/*
 * Binds the transit active ticket card layout, exposing its CardView root, a ticket image and
 * title, a ProgressBarWithText for time, two labels, several icons and a view named view3. bind
 * finds nine children by ID and checks each for null before moving on. ticketRoot is not looked up
 * at all but is taken as the root view itself. The result is one holder whose rootView and
 * ticketRoot fields point to the same CardView.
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
import group.flowbird.transit.customview.progressbar.ProgressBarWithText;

public final class TransitActiveTicketBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MTextView additionalInfo;

  @NonNull
  public final MTextView freeTicketLabel;

  @NonNull
  public final ProgressBarWithText progressTime;

  @NonNull
  public final AppCompatImageView ticketDetails;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketParamTitle;

  @NonNull
  public final CardView ticketRoot;

  @NonNull
  public final AppCompatImageView transitTicketActionIcon;

  @NonNull
  public final AppCompatImageView transitTicketAdditionalActionIcon;

  /**
   * Held as View, with no cast to a narrower class in bind.
   */
  @NonNull
  public final View view3;

  public TransitActiveTicketBinding(@NonNull CardView rootView, @NonNull MTextView additionalInfo,
      @NonNull MTextView freeTicketLabel, @NonNull ProgressBarWithText progressTime,
      @NonNull AppCompatImageView ticketDetails, @NonNull AppCompatImageView ticketImage,
      @NonNull MTextView ticketParamTitle, @NonNull CardView ticketRoot,
      @NonNull AppCompatImageView transitTicketActionIcon,
      @NonNull AppCompatImageView transitTicketAdditionalActionIcon, @NonNull View view3) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.freeTicketLabel = freeTicketLabel;
    this.progressTime = progressTime;
    this.ticketDetails = ticketDetails;
    this.ticketImage = ticketImage;
    this.ticketParamTitle = ticketParamTitle;
    this.ticketRoot = ticketRoot;
    this.transitTicketActionIcon = transitTicketActionIcon;
    this.transitTicketAdditionalActionIcon = transitTicketAdditionalActionIcon;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView as ticketRoot, so either can be used as the card's root.
    return rootView;
  }

  @NonNull
  public static TransitActiveTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitActiveTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, inflate still builds layout params from it even though attach is false,
    // so the card is sized as that parent's child once it is added.
    View root = inflater.inflate(R.layout.transit_active_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitActiveTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.additional_info;
      MTextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.free_ticket_label;
      MTextView freeTicketLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeTicketLabel == null) {
        break missingId;
      }

      id = R.id.progress_time;
      ProgressBarWithText progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.ticket_details;
      AppCompatImageView ticketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetails == null) {
        break missingId;
      }

      id = R.id.ticket_image;
      AppCompatImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.ticket_param_title;
      MTextView ticketParamTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketParamTitle == null) {
        break missingId;
      }

      // ticketRoot is taken from rootView rather than searched for, since findChildViewById skips
      // rootView itself and the root can only be reached this way. If the root is not a CardView,
      // this cast throws ClassCastException before the remaining lookups run.
      CardView ticketRoot = (CardView) rootView;

      id = R.id.transit_ticket_action_icon;
      AppCompatImageView transitTicketActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketActionIcon == null) {
        break missingId;
      }

      id = R.id.transit_ticket_additional_action_icon;
      AppCompatImageView transitTicketAdditionalActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketAdditionalActionIcon == null) {
        break missingId;
      }

      id = R.id.view3;
      // Last lookup; a missing view3 makes the message carry view3's resource name.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The first and eighth arguments are the same CardView, once as the cast rootView and once
      // as ticketRoot, so the constructor stores two references to one view.
      return new TransitActiveTicketBinding((CardView) rootView, additionalInfo, freeTicketLabel,
          progressTime, ticketDetails, ticketImage, ticketParamTitle, ticketRoot,
          transitTicketActionIcon, transitTicketAdditionalActionIcon, view3);
    }
    // Example: if additional_info is absent, the first break fires with id set to
    // R.id.additional_info, and no other view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
