/*
 * Holds typed references to the parkings_fragment layout's views. inflate builds the view tree
 * from the layout resource, adds it to a parent if asked, and then hands the root to bind. bind
 * looks up each required child by resource ID. It wraps the banner, header and toolbar in their
 * own binding types, because each of those is the root of an included layout. Any absent ID stops
 * binding with an exception that names that resource, so a ParkingsFragmentBinding exists only
 * when all ten children were found under the root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class ParkingsFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a binding for an included layout rather than a raw view, so the banner's own children
   * are reached through this object's fields.
   */
  @NonNull
  public final AccountInvoiceSettingsBannerViewBinding accountNotCompletedBannerView;

  @NonNull
  public final MButton btnReserve;

  @NonNull
  public final FloatingActionButton fabAddAction;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final AppCompatImageView iconNoResults;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvNoBookings;

  /**
   * Stores the arguments as given and checks none of them; only bind guarantees that each one was
   * actually found in the view tree.
   */
  public ParkingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AccountInvoiceSettingsBannerViewBinding accountNotCompletedBannerView,
      @NonNull MButton btnReserve, @NonNull FloatingActionButton fabAddAction,
      @NonNull HeaderBinding headerTextView, @NonNull AppCompatImageView iconNoResults,
      @NonNull LinearLayout llPlaceholder, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView tvNoBookings) {
    this.rootView = rootView;
    this.accountNotCompletedBannerView = accountNotCompletedBannerView;
    this.btnReserve = btnReserve;
    this.fabAddAction = fabAddAction;
    this.headerTextView = headerTextView;
    this.iconNoResults = iconNoResults;
    this.llPlaceholder = llPlaceholder;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvNoBookings = tvNoBookings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params from a parent and comes
    // back detached, for the caller to place later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is always this
    // layout's root and never the parent. The parent is still used to build fitting layout params,
    // and the attach step is done by hand below.
    View root = inflater.inflate(R.layout.parkings_fragment, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException, so a
    // parent must be passed whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingsFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was not found and
    // the error message can name it.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the return inside it
    // is reached only when every view was found.
    missingId: {
      id = R.id.account_not_completed_banner_view;
      View accountNotCompletedBannerView = ViewBindings.findChildViewById(rootView, id);
      if (accountNotCompletedBannerView == null) {
        break missingId;
      }
      // The view found here is the root of an included layout, so it is wrapped by that layout's
      // binding instead of being stored directly.
      AccountInvoiceSettingsBannerViewBinding binding_accountNotCompletedBannerView = AccountInvoiceSettingsBannerViewBinding.bind(accountNotCompletedBannerView);

      id = R.id.btn_reserve;
      // findChildViewById returns the view cast to the variable's type. If the layout puts a
      // different view type under this ID, assignment fails with a ClassCastException rather than
      // the missing-view error.
      MButton btnReserve = ViewBindings.findChildViewById(rootView, id);
      if (btnReserve == null) {
        break missingId;
      }

      id = R.id.fab_add_action;
      FloatingActionButton fabAddAction = ViewBindings.findChildViewById(rootView, id);
      if (fabAddAction == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.icon_no_results;
      AppCompatImageView iconNoResults = ViewBindings.findChildViewById(rootView, id);
      if (iconNoResults == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tv_no_bookings;
      MTextView tvNoBookings = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBookings == null) {
        break missingId;
      }

      // Casts the root to LinearLayout after all ten lookups succeed; a root of any other type
      // throws a ClassCastException here.
      return new ParkingsFragmentBinding((LinearLayout) rootView, binding_accountNotCompletedBannerView,
          btnReserve, fabAddAction, binding_headerTextView, iconNoResults, llPlaceholder,
          recyclerView, swipeRefresh, binding_toolbar, tvNoBookings);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing toolbar gives
    // a message ending in id/toolbar instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
