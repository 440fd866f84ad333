/*
 * Binds the views of the app tracker settings layout to typed public fields: a button, three check
 * boxes, an included header and an included toolbar. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds each required child by ID in a fixed order, wraps the two
 * included layouts in their own bindings and then constructs the object. A failed lookup ends in a
 * NullPointerException naming the missing ID, so a binding is never returned partly filled.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;

public final class AppTrackerSettingFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MButton button;

  @NonNull
  public final MCheckBox checkBoxAnalytical;

  @NonNull
  public final MCheckBox checkBoxEssential;

  @NonNull
  public final MCheckBox checkBoxTrackers;

  /**
   * Holds the binding of the included header layout, not a view; the header's own children are
   * reached through this nested object.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public AppTrackerSettingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton button, @NonNull MCheckBox checkBoxAnalytical,
      @NonNull MCheckBox checkBoxEssential, @NonNull MCheckBox checkBoxTrackers,
      @NonNull HeaderBinding headerTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.checkBoxAnalytical = checkBoxAnalytical;
    this.checkBoxEssential = checkBoxEssential;
    this.checkBoxTrackers = checkBoxTrackers;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTrackerSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root comes back detached and its XML layout
    // parameters are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTrackerSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout parameters and addView
    // below does the attaching. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.app_tracker_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTrackerSettingFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming its ID.
    int id;
    missingId: {
      id = R.id.button;
      MButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkBoxAnalytical;
      MCheckBox checkBoxAnalytical = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAnalytical == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so at a break it holds the first ID not found. For
      // example, if checkBoxEssential is absent, the button and checkBoxAnalytical succeed, id
      // stays R.id.checkBoxEssential and the message names that entry.
      id = R.id.checkBoxEssential;
      MCheckBox checkBoxEssential = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEssential == null) {
        break missingId;
      }

      id = R.id.checkBoxTrackers;
      MCheckBox checkBoxTrackers = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTrackers == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // The include is found as a plain View and only then wrapped; any checks on the header's own
      // children happen inside HeaderBinding.bind, not in this block.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root is cast to RelativeLayout, so passing a view of another type to bind fails with
      // ClassCastException.
      return new AppTrackerSettingFragmentBinding((RelativeLayout) rootView, button,
          checkBoxAnalytical, checkBoxEssential, checkBoxTrackers, binding_headerTextView,
          binding_toolbar);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
