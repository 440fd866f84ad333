/*
 * Binds the list screen layout: a LinearLayout root with a ListView and two included sub-layouts,
 * a header and a toolbar. Each sub-layout is wrapped in its own binding type. bind looks up each
 * child by id and passes the two included views to HeaderBinding.bind and
 * DefaultToolbarBinding.bind. The returned object therefore nests those bindings instead of
 * holding raw views. A missing id ends bind with a NullPointerException naming that id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class ListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a binding for the included header, not a view; the header's own views are reached
   * through this object.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public ListBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding headerTextView,
      @NonNull ListView listView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate uses the parent only for layout params. addView below is the sole attach step and
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // This runs before the ListView lookup, so if HeaderBinding.bind throws, that exception
      // surfaces even when listView is also missing.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is found first as a plain View, then wrapped; the nested binding is what
      // gets stored.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new ListBinding((LinearLayout) rootView, binding_headerTextView, listView,
          binding_toolbar);
    }
    // Only lookups done in this method reach here; the message names the id that was current at
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
