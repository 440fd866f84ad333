/*
 * Binds the info_details_transit_ticket_layout tree. Three MTextViews are stored directly, while
 * the divider, ticket card and toolbar are included layouts, each wrapped in its own binding
 * class. bind checks the six ids in order, stops at the first absent one and reports its resource
 * name in a NullPointerException. Only when all six are present does it build the object with the
 * LinearLayout root. inflate creates the tree first and then calls bind.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class InfoDetailsTransitTicketLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  /**
   * This is a nested binding, not a raw view: it is built by DividerBinding.bind on the view found
   * under R.id.divider.
   */
  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final MTextView learnMore;

  @NonNull
  public final DetailsInfoTransitTicketCardBinding ticketCard;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public InfoDetailsTransitTicketLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull DividerBinding divider, @NonNull MTextView learnMore,
      @NonNull DetailsInfoTransitTicketCardBinding ticketCard,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.divider = divider;
    this.learnMore = learnMore;
    this.ticketCard = ticketCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDetailsTransitTicketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDetailsTransitTicketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it, while false keeps
    // attaching for the explicit addView below. That call needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.info_details_transit_ticket_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDetailsTransitTicketLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionTitle;
      MTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // An included layout is found as a plain View under the include's id and then handed to its
      // own binding class. Any exception from that nested bind is not caught here and propagates
      // to the caller.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.learn_more;
      MTextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.ticket_card;
      View ticketCard = ViewBindings.findChildViewById(rootView, id);
      if (ticketCard == null) {
        break missingId;
      }
      // Same pattern as the divider: the included card view is wrapped, and the wrapper is what
      // gets stored.
      DetailsInfoTransitTicketCardBinding binding_ticketCard = DetailsInfoTransitTicketCardBinding.bind(ticketCard);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Argument order must match the constructor's parameter list. The nested bindings are
      // passed, not the views found by id.
      return new InfoDetailsTransitTicketLayoutBinding((LinearLayout) rootView, description,
          descriptionTitle, binding_divider, learnMore, binding_ticketCard, binding_toolbar);
    }
    // This is reached only through break missingId, so id holds the first id that was not found.
    // For example, with learn_more absent, description, descriptionTitle and divider have already
    // been resolved, and the message names learn_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
