/*
 * Wraps the event_list_fragment layout, whose RelativeLayout root holds a date label inside its
 * container, an included map list item, a RecyclerView and a SwipeRefreshLayout. inflate builds
 * the tree and passes the root to bind. bind resolves the five children in a fixed order and
 * builds this immutable holder only once every lookup succeeds. A missing child ends bind with an
 * exception naming its id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EventListFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MTextView date;

  @NonNull
  public final LinearLayout dateParent;

  /**
   * Unlike the other fields, this is the binding of an included layout, not a View.
   */
  @NonNull
  public final HorizontalScrollMapListItemBinding horizontalScrollMapListItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public EventListFragmentBinding(@NonNull RelativeLayout rootView, @NonNull MTextView date,
      @NonNull LinearLayout dateParent,
      @NonNull HorizontalScrollMapListItemBinding horizontalScrollMapListItem,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.date = date;
    this.dateParent = dateParent;
    this.horizontalScrollMapListItem = horizontalScrollMapListItem;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not taken from any container; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so attachment depends only on
    // attachToParent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.event_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a lookup fails, id still holds that child's id when the block is left. If date and
    // dateParent are found but horizontalScrollMapListItem is not, the message names
    // horizontalScrollMapListItem and the last two ids are never searched.
    missingId: {
      id = R.id.date;
      // The lookup's generic result is cast to the declared variable type, so a view of another
      // class under this id throws ClassCastException rather than being treated as missing.
      MTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateParent;
      LinearLayout dateParent = ViewBindings.findChildViewById(rootView, id);
      if (dateParent == null) {
        break missingId;
      }

      id = R.id.horizontalScrollMapListItem;
      View horizontalScrollMapListItem = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollMapListItem == null) {
        break missingId;
      }
      // Binding the included layout can itself throw if that layout lacks one of its own required
      // children.
      HorizontalScrollMapListItemBinding binding_horizontalScrollMapListItem = HorizontalScrollMapListItemBinding.bind(horizontalScrollMapListItem);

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

      // Requires the inflated root to be a RelativeLayout; the cast throws if the layout's root
      // tag differs.
      return new EventListFragmentBinding((RelativeLayout) rootView, date, dateParent,
          binding_horizontalScrollMapListItem, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
