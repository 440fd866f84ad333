/*
 * Binds the transit_tickets_fragment layout to typed fields: a linear layout root holding a
 * button, a frame layout, an image view, two nested linear layouts, three text views, a recycler
 * view and a swipe refresh layout. bind looks up these ten children in a fixed order and throws a
 * NullPointerException naming the first that is absent, so a binding it returns has every field
 * set. Both inflate overloads end in bind, the three-argument one attaching the root to the parent
 * itself when asked.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketsFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MButton btnBuyPass;

  @NonNull
  public final FrameLayout btnJourneyPlanner;

  @NonNull
  public final AppCompatImageView iconNoResults;

  @NonNull
  public final LinearLayout llExpiredTickets;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final MTextView passesName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MTextView removeAllTicket;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MTextView tvNoBookings;

  /**
   * Takes the root plus the ten child views in the same order bind finds them; the constructor
   * does no checks of its own.
   */
  public TransitTicketsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MButton btnBuyPass, @NonNull FrameLayout btnJourneyPlanner,
      @NonNull AppCompatImageView iconNoResults, @NonNull LinearLayout llExpiredTickets,
      @NonNull LinearLayout llPlaceholder, @NonNull MTextView passesName,
      @NonNull RecyclerView recyclerView, @NonNull MTextView removeAllTicket,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MTextView tvNoBookings) {
    this.rootView = rootView;
    this.btnBuyPass = btnBuyPass;
    this.btnJourneyPlanner = btnJourneyPlanner;
    this.iconNoResults = iconNoResults;
    this.llExpiredTickets = llExpiredTickets;
    this.llPlaceholder = llPlaceholder;
    this.passesName = passesName;
    this.recyclerView = recyclerView;
    this.removeAllTicket = removeAllTicket;
    this.swipeRefresh = swipeRefresh;
    this.tvNoBookings = tvNoBookings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated LinearLayout root; with true,
    // inflate would return the parent, and bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.transit_tickets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, report its resource ID.
    int id;
    // Lookups run in declaration order, btn_buy_pass first and tv_no_bookings last; the first null
    // breaks out with id naming that view, and later views are never searched.
    missingId: {
      id = R.id.btn_buy_pass;
      MButton btnBuyPass = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPass == null) {
        break missingId;
      }

      id = R.id.btn_journey_planner;
      FrameLayout btnJourneyPlanner = ViewBindings.findChildViewById(rootView, id);
      if (btnJourneyPlanner == null) {
        break missingId;
      }

      id = R.id.icon_no_results;
      AppCompatImageView iconNoResults = ViewBindings.findChildViewById(rootView, id);
      if (iconNoResults == null) {
        break missingId;
      }

      id = R.id.ll_expired_tickets;
      LinearLayout llExpiredTickets = ViewBindings.findChildViewById(rootView, id);
      if (llExpiredTickets == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.passesName;
      MTextView passesName = ViewBindings.findChildViewById(rootView, id);
      if (passesName == null) {
        break missingId;
      }

      // findChildViewById searches all descendants of the root, so the recycler view is found
      // whether or not it sits inside the swipe refresh layout.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remove_all_ticket;
      MTextView removeAllTicket = ViewBindings.findChildViewById(rootView, id);
      if (removeAllTicket == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_no_bookings;
      MTextView tvNoBookings = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBookings == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is handed a view that is not a
      // LinearLayout.
      return new TransitTicketsFragmentBinding((LinearLayout) rootView, btnBuyPass,
          btnJourneyPlanner, iconNoResults, llExpiredTickets, llPlaceholder, passesName,
          recyclerView, removeAllTicket, swipeRefresh, tvNoBookings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When only the recycler view is absent, the message ends in id/recyclerView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
