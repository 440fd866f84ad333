/*
 * Binds the user_preferences_fragment layout: a LinearLayout root with an included header, an
 * included toolbar and a switch. inflate builds the tree, and bind resolves the three children in
 * order and turns the two included layouts into their own binding objects. Callers therefore get
 * nested bindings for the header and toolbar and a direct reference to the switch.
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
import group.flowbird.mpp.translation.model.MSwitch;

public final class UserPreferencesFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a HeaderBinding for an included layout, not a text view; the header's children are
   * reached through it.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MSwitch userPreferencesSwitch;

  public UserPreferencesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBinding headerTextView, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MSwitch userPreferencesSwitch) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
    this.userPreferencesSwitch = userPreferencesSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent, when given, only
    // supplies layout params until addView runs, and it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.user_preferences_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPreferencesFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // Wrapping happens before the toolbar lookup, so if the toolbar is missing, the header
      // binding has already been built and is then discarded when the exception is thrown.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.user_preferences_switch;
      MSwitch userPreferencesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is checked only here, after all three lookups.
      return new UserPreferencesFragmentBinding((LinearLayout) rootView, binding_headerTextView,
          binding_toolbar, userPreferencesSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
