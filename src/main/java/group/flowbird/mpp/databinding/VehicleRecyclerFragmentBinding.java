/*
 * Binds the vehicle list screen: a RecyclerView, a SwipeRefreshLayout and an embedded empty-result
 * block. bind finds the embedded block's root by id and hands it to
 * VehicleNoResultsLayoutBinding.bind. That nested binding is therefore built and checked before
 * the list and refresh views are looked up. The outer binding exposes the nested one as a field,
 * and its own root must be a RelativeLayout.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class VehicleRecyclerFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a view. Its getRoot returns the view found under the
   * noVehiclesContainer id.
   */
  @NonNull
  public final VehicleNoResultsLayoutBinding noVehiclesContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public VehicleRecyclerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull VehicleNoResultsLayoutBinding noVehiclesContainer,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.noVehiclesContainer = noVehiclesContainer;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vehicle_recycler_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleRecyclerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noVehiclesContainer;
      // Looked up as a plain View because only the nested bind casts it, and that bind requires a
      // LinearLayout.
      View noVehiclesContainer = ViewBindings.findChildViewById(rootView, id);
      if (noVehiclesContainer == null) {
        break missingId;
      }
      // If a child inside the embedded block is missing, this call throws with that child's id
      // before recyclerView or swipeRefresh are checked. If the embedded root itself is missing,
      // the break above reports the container's id instead.
      VehicleNoResultsLayoutBinding binding_noVehiclesContainer = VehicleNoResultsLayoutBinding.bind(noVehiclesContainer);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws ClassCastException.
      return new VehicleRecyclerFragmentBinding((RelativeLayout) rootView,
          binding_noVehiclesContainer, recyclerView, swipeRefresh);
    }
    // id still holds the last id attempted, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
