/*
 * Wraps the snackbar_container_layout layout, whose root CoordinatorLayout is itself the only
 * bound view. As a result, bind does no child lookup and cannot fail for a missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class SnackbarContainerLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout snackbarContainer;

  public SnackbarContainerLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snackbar_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarContainerLayoutBinding bind(@NonNull View rootView) {
    // Null is rejected up front, before the cast, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the container, so a root that is not a CoordinatorLayout fails here with
    // ClassCastException.
    CoordinatorLayout snackbarContainer = (CoordinatorLayout) rootView;

    return new SnackbarContainerLayoutBinding((CoordinatorLayout) rootView, snackbarContainer);
  }
}
