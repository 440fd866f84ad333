/*
 * Wraps the dashboard_layout layout in a holder with typed fields: a ConstraintLayout root holding
 * a title, a filter icon and a filter label, a RecyclerView, a SwipeRefreshLayout and a top-up
 * MButton. Both inflate overloads pass the new view to bind, which can also take a view inflated
 * elsewhere. bind resolves the six children by id in a fixed order and builds the holder only if
 * every one is present.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class DashboardLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView dashboardTitle;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final MTextView filterTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MButton topUpButton;

  public DashboardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView dashboardTitle, @NonNull ImageView filterIcon,
      @NonNull MTextView filterTitle, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MButton topUpButton) {
    this.rootView = rootView;
    this.dashboardTitle = dashboardTitle;
    this.filterIcon = filterIcon;
    this.filterTitle = filterTitle;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.topUpButton = topUpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params with attach set to false. addView below runs only
    // when attachToParent is true, so parent must be non-null then.
    View root = inflater.inflate(R.layout.dashboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // The six lookups run in the order written, and the first miss ends the search. For example,
      // if filterIcon and topUpButton are both absent, dashboardTitle is found, filterIcon fails,
      // and the message names filterIcon without checking the rest.
      id = R.id.dashboardTitle;
      MTextView dashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTitle == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      MTextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // swipeRefresh is looked up separately from recyclerView, even if the list sits inside it,
      // because the search covers descendants of the root and not only direct children.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The layout id is top_up_button while the field is topUpButton, so a failure here reports
      // the resource name ending in top_up_button.
      id = R.id.top_up_button;
      MButton topUpButton = ViewBindings.findChildViewById(rootView, id);
      if (topUpButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of another type throws
      // ClassCastException after all six lookups have succeeded.
      return new DashboardLayoutBinding((ConstraintLayout) rootView, dashboardTitle, filterIcon,
          filterTitle, recyclerView, swipeRefresh, topUpButton);
    }
    // id is the id of the lookup that failed, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
