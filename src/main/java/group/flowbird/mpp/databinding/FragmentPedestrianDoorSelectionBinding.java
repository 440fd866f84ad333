/*
 * Holds typed references to the views of R.layout.fragment_pedestrian_door_selection. inflate
 * builds the view tree and passes it to bind, which finds each required child by id, wraps
 * included layouts in their own bindings and returns one holder of final fields. A missing child
 * id makes bind throw a NullPointerException that names it.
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
import group.flowbird.mpp.views.SwipeButton;
import group.flowbird.mpp.views.recycler.doors.DoorsButtonRecycler;

public final class FragmentPedestrianDoorSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a layout with another root type
   * fails there with ClassCastException.
   */
  public final LinearLayout rootView;

  @NonNull
  public final DoorsButtonRecycler doorsRecycler;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final SwipeButton swipeButton;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public FragmentPedestrianDoorSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull DoorsButtonRecycler doorsRecycler, @NonNull HeaderBinding headerTextView,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull SwipeButton swipeButton, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.doorsRecycler = doorsRecycler;
    this.headerTextView = headerTextView;
    this.snackbarContainer = snackbarContainer;
    this.swipeButton = swipeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPedestrianDoorSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPedestrianDoorSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so root stays this layout's own root when it reaches
    // bind; parent only supplies layout params. With attachToParent true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_pedestrian_door_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPedestrianDoorSelectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    // id is reassigned before each lookup, so at a break it holds the first missing id. For
    // example, with doors_recycler found and headerTextView absent, the message names
    // headerTextView. findChildViewById searches below rootView, not rootView itself.
    missingId: {
      id = R.id.doors_recycler;
      DoorsButtonRecycler doorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (doorsRecycler == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so a child missing inside the header throws
      // from HeaderBinding.bind before the later ids are checked.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.snackbarContainer;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.swipeButton;
      SwipeButton swipeButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new FragmentPedestrianDoorSelectionBinding((LinearLayout) rootView, doorsRecycler,
          binding_headerTextView, binding_snackbarContainer, swipeButton, binding_toolbar);
    }
    // Reached only by a break; getResourceName turns the int id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
