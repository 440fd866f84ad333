/*
 * Binds the three child views of the bottom_sheet_head layout, rooted in a RelativeLayout, to
 * final fields. inflate creates the layout and delegates to bind, which finds each child by id and
 * throws if one is absent. BottomSheetScrollLayoutBinding also calls bind on an included copy of
 * this layout, so its ids must stay present wherever the layout is included.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BottomSheetHeadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView swipeHandle;

  @NonNull
  public final MTextView textHandle;

  public BottomSheetHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView swipeHandle,
      @NonNull MTextView textHandle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.swipeHandle = swipeHandle;
    this.textHandle = textHandle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the RelativeLayout root; attaching is
    // done below only when asked.
    View root = inflater.inflate(R.layout.bottom_sheet_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHeadBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups break out of this block; code after it runs only when a view is missing.
    missingId: {
      // id is kept up to date before each search so the error path can name the view that was not
      // found; the first missing one in this order is the one reported.
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.swipeHandle;
      AppCompatImageView swipeHandle = ViewBindings.findChildViewById(rootView, id);
      if (swipeHandle == null) {
        break missingId;
      }

      id = R.id.textHandle;
      MTextView textHandle = ViewBindings.findChildViewById(rootView, id);
      if (textHandle == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new BottomSheetHeadBinding((RelativeLayout) rootView, closeButton, swipeHandle,
          textHandle);
    }
    // Builds the message from the resource name of the failed id, such as
    // group.flowbird.mpp:id/swipeHandle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
