/*
 * Gives typed access to the root and the gridContainer LinearLayout of the
 * transit_ticket_parameter_grid_container layout. Both inflate overloads inflate the layout and
 * pass its root to bind, which can also wrap a root inflated elsewhere. Since only one child is
 * required, bind checks it directly and throws without a labeled block.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TransitTicketParameterGridContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout gridContainer;

  public TransitTicketParameterGridContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout gridContainer) {
    this.rootView = rootView;
    this.gridContainer = gridContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterGridContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterGridContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_ticket_parameter_grid_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterGridContainerBinding bind(@NonNull View rootView) {
    int id = R.id.gridContainer;
    LinearLayout gridContainer = ViewBindings.findChildViewById(rootView, id);
    if (gridContainer == null) {
      // The message is built from the id's resource name, in the same format the multi-view
      // bindings use.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast runs after the lookup; a root that is not a ConstraintLayout throws a
    // ClassCastException.
    return new TransitTicketParameterGridContainerBinding((ConstraintLayout) rootView, gridContainer);
  }
}
