/*
 * Binds the services screen, whose RelativeLayout root holds an info text and two included
 * layouts, a list title and a toolbar. bind finds info, then title_for_list, then toolbar, turning
 * each included view into its own nested binding as soon as it is found. The first missing id ends
 * binding with an exception naming it.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitServicesFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MTextView info;

  /**
   * Nested binding of the included title layout; the title view itself is not kept in a separate
   * field.
   */
  @NonNull
  public final TitleForListBinding titleForList;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public TransitServicesFragmentBinding(@NonNull RelativeLayout rootView, @NonNull MTextView info,
      @NonNull TitleForListBinding titleForList, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.info = info;
    this.titleForList = titleForList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, not the parent, so bind gets the right
    // view; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.transit_services_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitServicesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.info;
      MTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title_for_list;
      View titleForList = ViewBindings.findChildViewById(rootView, id);
      if (titleForList == null) {
        break missingId;
      }
      // Wrapping happens before the toolbar is checked, so a missing toolbar discards this nested
      // binding when the exception is thrown.
      TitleForListBinding binding_titleForList = TitleForListBinding.bind(titleForList);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new TransitServicesFragmentBinding((RelativeLayout) rootView, info,
          binding_titleForList, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
