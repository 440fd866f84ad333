/*
 * Holds the single button of the bottom_sheet_main_button_layout layout together with its
 * FrameLayout root. inflate builds the layout and passes the root to bind, which finds the button
 * by id. bind either returns a binding with both references set or throws a NullPointerException
 * naming the missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.MMaterialButton;

public final class BottomSheetMainButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MMaterialButton bottomSheetButton;

  public BottomSheetMainButtonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MMaterialButton bottomSheetButton) {
    this.rootView = rootView;
    this.bottomSheetButton = bottomSheetButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMainButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMainButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the FrameLayout root; a non-null parent is needed
    // only when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_main_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMainButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is stored before the search so the error path after the block can report which view was
      // absent.
      id = R.id.bottomSheetButton;
      MMaterialButton bottomSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetButton == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a FrameLayout; binding another layout's root
      // throws ClassCastException here.
      return new BottomSheetMainButtonLayoutBinding((FrameLayout) rootView, bottomSheetButton);
    }
    // Only reached when the button was not found; the message carries its full resource name, for
    // example group.flowbird.mpp:id/bottomSheetButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
