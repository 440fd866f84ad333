/*
 * Binds door_button_indicator, a layout made of one MTextView root. doorIndicator is that same
 * root, so setting text through either field changes the one view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class DoorButtonIndicatorBinding implements ViewBinding {
  @NonNull
  public final MTextView rootView;

  @NonNull
  public final MTextView doorIndicator;

  public DoorButtonIndicatorBinding(@NonNull MTextView rootView,
      @NonNull MTextView doorIndicator) {
    this.rootView = rootView;
    this.doorIndicator = doorIndicator;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorButtonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorButtonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the MTextView root. It is added
    // to parent only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.door_button_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorButtonIndicatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This casts the root, so a layout whose root is another view type fails here with
    // ClassCastException.
    MTextView doorIndicator = (MTextView) rootView;

    return new DoorButtonIndicatorBinding((MTextView) rootView, doorIndicator);
  }
}
