/*
 * Binds the layout shown when there are no vehicles to list, giving typed access to its icon and
 * two text views. inflate builds the layout detached and passes it to bind, which checks the three
 * children by id and then builds the binding. The root view doubles as noVehiclesContainer, so
 * that field and rootView refer to the same LinearLayout. VehicleRecyclerFragmentBinding calls
 * bind on a view it finds inside a larger layout, so bind must work on any LinearLayout that holds
 * these children.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class VehicleNoResultsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconNoResults;

  @NonNull
  public final LinearLayout noVehiclesContainer;

  @NonNull
  public final MTextView tvNoVehicleMessage;

  @NonNull
  public final MTextView tvNoVehicleTitle;

  /**
   * The parameters come in a different order from the fields, with the container before the icon.
   * Positional callers must follow this signature, not the field order.
   */
  public VehicleNoResultsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noVehiclesContainer, @NonNull AppCompatImageView iconNoResults,
      @NonNull MTextView tvNoVehicleMessage, @NonNull MTextView tvNoVehicleTitle) {
    this.rootView = rootView;
    this.iconNoResults = iconNoResults;
    this.noVehiclesContainer = noVehiclesContainer;
    this.tvNoVehicleMessage = tvNoVehicleMessage;
    this.tvNoVehicleTitle = tvNoVehicleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.vehicle_no_results_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleNoResultsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves the block with id set to the first child not found, in the order icon,
    // message, title.
    missingId: {
      id = R.id.iconNoResults;
      AppCompatImageView iconNoResults = ViewBindings.findChildViewById(rootView, id);
      if (iconNoResults == null) {
        break missingId;
      }

      // The container is not looked up: it is the root view itself, cast rather than searched for,
      // so it can never be reported missing. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout noVehiclesContainer = (LinearLayout) rootView;

      id = R.id.tvNoVehicleMessage;
      MTextView tvNoVehicleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVehicleMessage == null) {
        break missingId;
      }

      id = R.id.tvNoVehicleTitle;
      MTextView tvNoVehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVehicleTitle == null) {
        break missingId;
      }

      // The same LinearLayout is passed twice, once as the root and once as the container.
      return new VehicleNoResultsLayoutBinding((LinearLayout) rootView, noVehiclesContainer,
          iconNoResults, tvNoVehicleMessage, tvNoVehicleTitle);
    }
    // Only reached through a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
