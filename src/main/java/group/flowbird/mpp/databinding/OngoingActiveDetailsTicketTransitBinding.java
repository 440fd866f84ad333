/*
 * Holds typed references to the ongoing_active_details_ticket_transit layout: its ConstraintLayout
 * root, a button, a text view, a ScrollView, and two nested bindings for the included
 * commonActiveLayout and toolbar. inflate builds the tree and passes its root to bind. bind finds
 * each id in order, wraps the two included views with their own bind methods, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class OngoingActiveDetailsTicketTransitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonActiveDetailsTicketTransitBinding commonActiveLayout;

  @NonNull
  public final MButton extendTimeBtn;

  @NonNull
  public final MTextView extendTimeInstruction;

  @NonNull
  public final ScrollView ticketDetails;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Stores the arguments unchanged; bind is what checks that each one was found.
   */
  public OngoingActiveDetailsTicketTransitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonActiveDetailsTicketTransitBinding commonActiveLayout,
      @NonNull MButton extendTimeBtn, @NonNull MTextView extendTimeInstruction,
      @NonNull ScrollView ticketDetails, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.commonActiveLayout = commonActiveLayout;
    this.extendTimeBtn = extendTimeBtn;
    this.extendTimeInstruction = extendTimeInstruction;
    this.ticketDetails = ticketDetails;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; placing the root is left to the caller.
   */
  @NonNull
  public static OngoingActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies the root's layout parameters unless attachToParent is true, which calls
   * addView on it and so requires it to be non-null.
   */
  @NonNull
  public static OngoingActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ongoing_active_details_ticket_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches commonActiveLayout, extend_time_btn, extend_time_instruction, ticket_details and
   * toolbar in that order. If, say, ticket_details is absent, id holds R.id.ticket_details at the
   * break, and the message names it; toolbar is never looked up.
   */
  @NonNull
  public static OngoingActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commonActiveLayout;
      View commonActiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonActiveLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found; any exception it throws propagates
      // from here, before extend_time_btn is checked.
      CommonActiveDetailsTicketTransitBinding binding_commonActiveLayout = CommonActiveDetailsTicketTransitBinding.bind(commonActiveLayout);

      id = R.id.extend_time_btn;
      MButton extendTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (extendTimeBtn == null) {
        break missingId;
      }

      id = R.id.extend_time_instruction;
      MTextView extendTimeInstruction = ViewBindings.findChildViewById(rootView, id);
      if (extendTimeInstruction == null) {
        break missingId;
      }

      id = R.id.ticket_details;
      ScrollView ticketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound only after the three plain views are confirmed present.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Casts the root to ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new OngoingActiveDetailsTicketTransitBinding((ConstraintLayout) rootView,
          binding_commonActiveLayout, extendTimeBtn, extendTimeInstruction, ticketDetails,
          binding_toolbar);
    }
    // Reports the failing id by its full resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
