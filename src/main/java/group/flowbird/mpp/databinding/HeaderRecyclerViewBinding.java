/*
 * Holds typed references to the header_recycler_view layout: a LinearLayout root with a divider
 * view, a header wrapped in HeaderBinding and a toolbar wrapped in DefaultToolbarBinding. bind
 * looks the three up in order. The header and toolbar are bound as soon as they are found, and a
 * missing id ends in a NullPointerException naming it. inflate always routes through bind.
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

public final class HeaderRecyclerViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Built by HeaderBinding.bind, which casts the found view to MTextView, so the view under
   * headerTextView must be an MTextView and both fields of this binding point at it.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public HeaderRecyclerViewBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull HeaderBinding headerTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach; attachToParent true adds the root afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.header_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecyclerViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // Binding happens before the toolbar lookup, so a null check or cast failure inside
      // HeaderBinding.bind ends this method before toolbar is searched.
      HeaderBinding bindingHeaderTextView = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is handed to DefaultToolbarBinding.bind; any exception it raises leaves
      // this method without building the outer binding.
      DefaultToolbarBinding bindingToolbar = DefaultToolbarBinding.bind(toolbar);

      // The root is cast only at this point, so a root that is not a LinearLayout fails with
      // ClassCastException after all three lookups succeed.
      return new HeaderRecyclerViewBinding((LinearLayout) rootView, divider, bindingHeaderTextView,
          bindingToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
