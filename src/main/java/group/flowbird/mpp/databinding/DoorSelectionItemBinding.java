/*
 * Binds door_selection_item, whose only view is its MMaterialButtonToggle root. mbDoor aliases
 * rootView, so bind only checks for null and casts.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.MMaterialButtonToggle;

public final class DoorSelectionItemBinding implements ViewBinding {
  @NonNull
  public final MMaterialButtonToggle rootView;

  @NonNull
  public final MMaterialButtonToggle mbDoor;

  public DoorSelectionItemBinding(@NonNull MMaterialButtonToggle rootView,
      @NonNull MMaterialButtonToggle mbDoor) {
    this.rootView = rootView;
    this.mbDoor = mbDoor;
  }

  @Override
  @NonNull
  public MMaterialButtonToggle getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attaching, the inflater returns the toggle itself rather than parent, and the cast
    // in bind relies on that. Attaching afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.door_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorSelectionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // This guards against null at runtime, since the annotation alone does not stop a null from
      // reaching the cast and the constructor.
      throw new NullPointerException("rootView");
    }

    MMaterialButtonToggle mbDoor = (MMaterialButtonToggle) rootView;

    return new DoorSelectionItemBinding((MMaterialButtonToggle) rootView, mbDoor);
  }
}
