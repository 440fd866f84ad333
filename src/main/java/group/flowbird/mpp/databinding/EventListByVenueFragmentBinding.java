/*
 * Gives typed access to the event_list_by_venue_fragment layout: a toolbar, a header-labels block
 * and an event list, each an included layout with its own binding. The inflate overloads build the
 * view tree and hand its root to bind, which looks up the three children by id, binds each one,
 * and returns a holder only when every child is found; otherwise it throws naming the missing id.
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

public final class EventListByVenueFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EventHeaderLabelsBinding eventHeaderLabels;

  @NonNull
  public final EventListFragmentBinding eventListFragment;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public EventListByVenueFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EventHeaderLabelsBinding eventHeaderLabels,
      @NonNull EventListFragmentBinding eventListFragment,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.eventHeaderLabels = eventHeaderLabels;
    this.eventListFragment = eventListFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListByVenueFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListByVenueFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater only uses parent to build layout parameters;
    // attaching happens through addView below, so bind always receives the layout's own root. If
    // attachToParent is true, parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.event_list_by_venue_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListByVenueFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first child not
    // found. For example, if eventHeaderLabels is found but eventListFragment is not, the message
    // names eventListFragment and toolbar is never searched.
    missingId: {
      id = R.id.eventHeaderLabels;
      View eventHeaderLabels = ViewBindings.findChildViewById(rootView, id);
      if (eventHeaderLabels == null) {
        break missingId;
      }
      // The nested bind can throw on its own if the included layout lacks one of its required
      // children.
      EventHeaderLabelsBinding binding_eventHeaderLabels = EventHeaderLabelsBinding.bind(eventHeaderLabels);

      id = R.id.eventListFragment;
      View eventListFragment = ViewBindings.findChildViewById(rootView, id);
      if (eventListFragment == null) {
        break missingId;
      }
      EventListFragmentBinding binding_eventListFragment = EventListFragmentBinding.bind(eventListFragment);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Assumes the layout's root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new EventListByVenueFragmentBinding((LinearLayout) rootView, binding_eventHeaderLabels,
          binding_eventListFragment, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
