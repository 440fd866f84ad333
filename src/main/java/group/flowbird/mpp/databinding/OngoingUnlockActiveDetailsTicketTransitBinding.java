/*
 * Holds typed, non-null references to the views of the
 * ongoing_unlock_active_details_ticket_transit layout, so callers reach them without repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind finds each
 * required child by id, wraps the two included sub-layouts in their own binding objects, and only
 * then constructs the instance. Callers that already own an inflated tree call bind directly.
 * Every field is final and set once in the constructor, so a binding always refers to the tree it
 * was built from.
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

/**
 * Every field is non-null once an instance exists, because bind throws before reaching the
 * constructor if any required child is absent.
 */
public final class OngoingUnlockActiveDetailsTicketTransitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding for the included active-details layout rather than a raw View, so that
   * layout's own children are reached through it.
   */
  @NonNull
  public final CommonActiveDetailsTicketTransitBinding activeDetailsLayout;

  @NonNull
  public final MButton extendTimeBtn;

  @NonNull
  public final MTextView extendTimeInstruction;

  @NonNull
  public final MButton startNewRideBtn;

  @NonNull
  public final ScrollView ticketDetails;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public OngoingUnlockActiveDetailsTicketTransitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonActiveDetailsTicketTransitBinding activeDetailsLayout,
      @NonNull MButton extendTimeBtn, @NonNull MTextView extendTimeInstruction,
      @NonNull MButton startNewRideBtn, @NonNull ScrollView ticketDetails,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activeDetailsLayout = activeDetailsLayout;
    this.extendTimeBtn = extendTimeBtn;
    this.extendTimeInstruction = extendTimeInstruction;
    this.startNewRideBtn = startNewRideBtn;
    this.ticketDetails = ticketDetails;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingUnlockActiveDetailsTicketTransitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes are ignored until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingUnlockActiveDetailsTicketTransitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. This way
    // bind receives the layout root, not the parent that inflate returns when it attaches. The
    // parent is still passed so the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.ongoing_unlock_active_details_ticket_transit, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingUnlockActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was
    // missing, which the message below reports.
    int id;
    missingId: {
      id = R.id.active_details_layout;
      View activeDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeDetailsLayout == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found. A missing view inside it therefore
      // fails in CommonActiveDetailsTicketTransitBinding.bind before the later lookups here run.
      CommonActiveDetailsTicketTransitBinding binding_activeDetailsLayout = CommonActiveDetailsTicketTransitBinding.bind(activeDetailsLayout);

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

      id = R.id.start_new_ride_btn;
      MButton startNewRideBtn = ViewBindings.findChildViewById(rootView, id);
      if (startNewRideBtn == null) {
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
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast assumes the layout root is a ConstraintLayout; any other root type ends in a
      // ClassCastException.
      return new OngoingUnlockActiveDetailsTicketTransitBinding((ConstraintLayout) rootView,
          binding_activeDetailsLayout, extendTimeBtn, extendTimeInstruction, startNewRideBtn,
          ticketDetails, binding_toolbar);
    }
    // Reached only through a break. For example, if extend_time_btn is absent, id still holds
    // R.id.extend_time_btn, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
