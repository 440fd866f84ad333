/*
 * Binds the active_details_ticket_transit layout, a LinearLayout root that includes two other
 * layouts under the common_active_layout and toolbar IDs. bind finds each included view, wraps it
 * in its own binding class and returns the combined binding. If either view is missing, it throws
 * a NullPointerException naming that ID.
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

public final class ActiveDetailsTicketTransitBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final CommonActiveDetailsTicketTransitBinding commonActiveLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public ActiveDetailsTicketTransitBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActiveDetailsTicketTransitBinding commonActiveLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.commonActiveLayout = commonActiveLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_details_ticket_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // id holds the view ID reported when a lookup fails.
    int id;
    // Both lookups share one failure path: a break skips the return and reports whichever ID was
    // assigned last.
    missingId: {
      id = R.id.common_active_layout;
      View commonActiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonActiveLayout == null) {
        break missingId;
      }
      // The include is bound before the toolbar is looked up. If the toolbar is then missing, this
      // nested binding is dropped and the exception is thrown.
      CommonActiveDetailsTicketTransitBinding binding_commonActiveLayout = CommonActiveDetailsTicketTransitBinding.bind(commonActiveLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout only here, so a root of another type fails only after
      // both children were found.
      return new ActiveDetailsTicketTransitBinding((LinearLayout) rootView,
          binding_commonActiveLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
