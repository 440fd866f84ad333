/*
 * Binds the vehicle_list layout, a FrameLayout root, to eight typed fields. Four included
 * sub-layouts (divider, header, no-results container and toolbar) become nested binding objects; a
 * floating action button, a RecyclerView and a SwipeRefreshLayout are held as direct view
 * references. inflate builds the tree and delegates to bind, which resolves the seven children in
 * a fixed order and wraps each included layout as soon as it is found. Either every field is
 * filled and the binding returned, or an exception names the first id that was absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;

public final class VehicleListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final FloatingActionButton fabVehicleAction;

  @NonNull
  public final HeaderBinding headerTextView;

  /**
   * Nested binding for the included no-results layout; its visibility relative to rvVehicles is
   * not managed here.
   */
  @NonNull
  public final VehicleNoResultsLayoutBinding noVehiclesContainer;

  @NonNull
  public final RecyclerView rvVehicles;

  /**
   * Found by its own id from the root, independently of rvVehicles; nothing here ties the two
   * together, so refresh callbacks and list updates are left to the caller.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public VehicleListBinding(@NonNull FrameLayout rootView, @NonNull DividerBinding divider,
      @NonNull FloatingActionButton fabVehicleAction, @NonNull HeaderBinding headerTextView,
      @NonNull VehicleNoResultsLayoutBinding noVehiclesContainer,
      @NonNull RecyclerView rvVehicles, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.fabVehicleAction = fabVehicleAction;
    this.headerTextView = headerTextView;
    this.noVehiclesContainer = noVehiclesContainer;
    this.rvVehicles = rvVehicles;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add getRoot() to a container, and the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated FrameLayout as the returned view; when attachToParent
    // is true it is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Each included layout is wrapped right after its lookup, before later ids are checked; a
      // missing toolbar is therefore reported only after three nested bindings have been built and
      // dropped.
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.fab_vehicle_action;
      FloatingActionButton fabVehicleAction = ViewBindings.findChildViewById(rootView, id);
      if (fabVehicleAction == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.no_vehicles_container;
      View noVehiclesContainer = ViewBindings.findChildViewById(rootView, id);
      if (noVehiclesContainer == null) {
        break missingId;
      }
      VehicleNoResultsLayoutBinding binding_noVehiclesContainer = VehicleNoResultsLayoutBinding.bind(noVehiclesContainer);

      id = R.id.rv_vehicles;
      RecyclerView rvVehicles = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicles == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // Like the other direct references, the lookup casts to the declared type, so this id must
      // name a SwipeRefreshLayout or subclass.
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

      // The FrameLayout cast is checked last; a different root type throws ClassCastException
      // after every lookup has passed.
      return new VehicleListBinding((FrameLayout) rootView, binding_divider, fabVehicleAction,
          binding_headerTextView, binding_noVehiclesContainer, rvVehicles, swipeRefresh,
          binding_toolbar);
    }
    // id holds whichever lookup broke out; for example, with divider present but
    // fab_vehicle_action absent, the message names fab_vehicle_action and no later id is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
