/*
 * Connects the views of the unlock_active_details_ticket_transit layout to typed final fields, so
 * callers reach the two buttons, the instruction text and two included sub-layouts without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child by id and wraps each included layout in its own binding object. It
 * then either returns a fully populated instance or throws, naming the first id it could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Instances only hold references: every field is final and set once by the constructor, and the
 * constructor is normally called from bind after every lookup has returned non-null.
 */
public final class UnlockActiveDetailsTicketTransitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MButton extendTimeBtn;

  @NonNull
  public final MTextView extendTimeInstruction;

  @NonNull
  public final MButton startNewRideBtn;

  /**
   * Holds a binding for the included toolbar layout rather than the view itself; the toolbar's
   * children are reached through this object's own fields.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final CommonActiveDetailsTicketTransitBinding transitCommonActiveDetailsTicket;

  public UnlockActiveDetailsTicketTransitBinding(@NonNull LinearLayout rootView,
      @NonNull MButton extendTimeBtn, @NonNull MTextView extendTimeInstruction,
      @NonNull MButton startNewRideBtn, @NonNull DefaultToolbarBinding toolbar,
      @NonNull CommonActiveDetailsTicketTransitBinding transitCommonActiveDetailsTicket) {
    this.rootView = rootView;
    this.extendTimeBtn = extendTimeBtn;
    this.extendTimeInstruction = extendTimeInstruction;
    this.startNewRideBtn = startNewRideBtn;
    this.toolbar = toolbar;
    this.transitCommonActiveDetailsTicket = transitCommonActiveDetailsTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockActiveDetailsTicketTransitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root gets no layout params from a parent, and
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockActiveDetailsTicketTransitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params, while false defers attaching so the
    // returned view is this layout's root; attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.unlock_active_details_ticket_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because it is the root of an included layout;
      // DefaultToolbarBinding.bind then wraps it before the next lookup runs.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transit_common_active_details_ticket;
      View transitCommonActiveDetailsTicket = ViewBindings.findChildViewById(rootView, id);
      if (transitCommonActiveDetailsTicket == null) {
        break missingId;
      }
      CommonActiveDetailsTicketTransitBinding binding_transitCommonActiveDetailsTicket = CommonActiveDetailsTicketTransitBinding.bind(transitCommonActiveDetailsTicket);

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here, and only after all five lookups have succeeded.
      return new UnlockActiveDetailsTicketTransitBinding((LinearLayout) rootView, extendTimeBtn,
          extendTimeInstruction, startNewRideBtn, binding_toolbar,
          binding_transitCommonActiveDetailsTicket);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning means no partially filled binding ever reaches the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
