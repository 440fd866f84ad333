/*
 * Provides typed access to the events_view_pager layout: a LinearLayout root with three included
 * layouts for header labels, a toolbar and a pager block. inflate builds the tree and bind
 * resolves each included root by id, wraps it in its own binding, and only then builds the holder.
 * If a child is absent, the first missing id is reported in a thrown NullPointerException.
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

public final class EventsViewPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Despite the name, this holds an EventHeaderLabelsBinding, the same binding type that other
   * screens store under eventHeaderLabels.
   */
  @NonNull
  public final EventHeaderLabelsBinding labelsParent;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Holds a ViewPagerBinding, not a View, so the pager's views are reached through this binding.
   */
  @NonNull
  public final ViewPagerBinding viewPager;

  public EventsViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull EventHeaderLabelsBinding labelsParent, @NonNull DefaultToolbarBinding toolbar,
      @NonNull ViewPagerBinding viewPager) {
    this.rootView = rootView;
    this.labelsParent = labelsParent;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; only the explicit addView below attaches
    // it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.events_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsViewPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order labelsParent, toolbar, viewPager. The first null one breaks out
    // with id still set to it, so later ids are not searched.
    missingId: {
      id = R.id.labelsParent;
      View labelsParent = ViewBindings.findChildViewById(rootView, id);
      if (labelsParent == null) {
        break missingId;
      }
      EventHeaderLabelsBinding binding_labelsParent = EventHeaderLabelsBinding.bind(labelsParent);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.viewPager;
      View viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      ViewPagerBinding binding_viewPager = ViewPagerBinding.bind(viewPager);

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new EventsViewPagerBinding((LinearLayout) rootView, binding_labelsParent,
          binding_toolbar, binding_viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
