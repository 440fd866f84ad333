/*
 * Wraps the custom_bottom_sheet layout in a holder with typed fields: a ConstraintLayout root, a
 * FrameLayout bottom container, and a scroll area. The scroll area is held as a nested
 * BottomSheetScrollLayoutBinding. The inflate overloads pass the new view to bind. bind checks
 * bottomContainer first, then finds the scroll layout view and binds it through
 * BottomSheetScrollLayoutBinding before building the holder.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class CustomBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final BottomSheetScrollLayoutBinding scrollLayout;

  public CustomBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull BottomSheetScrollLayoutBinding scrollLayout) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below runs just when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.custom_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both children absent, the message names
      // bottomContainer and scrollLayout is never searched for.
      id = R.id.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      View scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }
      // Only the presence of the scroll layout view is checked here. How its own children are
      // bound is decided inside BottomSheetScrollLayoutBinding.bind.
      BottomSheetScrollLayoutBinding binding_scrollLayout = BottomSheetScrollLayoutBinding.bind(scrollLayout);

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new CustomBottomSheetBinding((ConstraintLayout) rootView, bottomContainer,
          binding_scrollLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
