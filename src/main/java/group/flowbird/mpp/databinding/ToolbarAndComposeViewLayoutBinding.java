/*
 * Binds a LinearLayout that holds an included toolbar and a ComposeView for Compose content. bind
 * finds the ComposeView by id, finds the toolbar include's root and wraps it with
 * DefaultToolbarBinding.bind, then builds the binding. A missing view raises a
 * NullPointerException naming its id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class ToolbarAndComposeViewLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Found under R.id.compose_content, whose spelling differs from the field name, so a layout
   * change must keep that id.
   */
  @NonNull
  public final ComposeView composeContent;

  /**
   * Binding of the included toolbar layout rather than the toolbar view; the toolbar's own views
   * are reached through this object.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  public ToolbarAndComposeViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeContent, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.composeContent = composeContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAndComposeViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAndComposeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_and_compose_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAndComposeViewLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.compose_content;
      ComposeView composeContent = ViewBindings.findChildViewById(rootView, id);
      if (composeContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only the include's root is needed here;
      // DefaultToolbarBinding.bind then binds the views inside it, and an absent include is
      // reported under the toolbar id.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new ToolbarAndComposeViewLayoutBinding((LinearLayout) rootView, composeContent,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
