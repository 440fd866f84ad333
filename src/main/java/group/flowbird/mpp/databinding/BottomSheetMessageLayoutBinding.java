/*
 * Holds the one text view of the bottom_sheet_message_layout layout and its FrameLayout root.
 * inflate creates the layout and hands its root to bind. bind looks up the text view by id and
 * fails with a NullPointerException naming the id when it is absent. The binding keeps no state
 * beyond these two final references.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class BottomSheetMessageLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MTextView notMobileGarageInfoMessage;

  public BottomSheetMessageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MTextView notMobileGarageInfoMessage) {
    this.rootView = rootView;
    this.notMobileGarageInfoMessage = notMobileGarageInfoMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation so the FrameLayout root itself comes back; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.bottom_sheet_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is recorded before the lookup so that, on a break, the code after the block knows which
      // view to name.
      id = R.id.notMobileGarageInfoMessage;
      MTextView notMobileGarageInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (notMobileGarageInfoMessage == null) {
        break missingId;
      }

      // A root of another type than FrameLayout fails this cast with ClassCastException even when
      // the child was found.
      return new BottomSheetMessageLayoutBinding((FrameLayout) rootView,
          notMobileGarageInfoMessage);
    }
    // Reached only on a failed lookup; the message ends with the resource name, such as
    // group.flowbird.mpp:id/notMobileGarageInfoMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
