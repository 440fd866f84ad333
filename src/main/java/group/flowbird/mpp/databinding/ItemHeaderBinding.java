/*
 * Binds the item_header layout, whose root is itself the header MTextView, so no child lookup
 * happens and both fields refer to the same view.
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

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  public final MTextView rootView;

  /**
   * Same object as rootView; bind passes the one view for both.
   */
  @NonNull
  public final MTextView headerTextView;

  public ItemHeaderBinding(@NonNull MTextView rootView, @NonNull MTextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this is the only check on the input; a null view throws with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an MTextView fails this cast with ClassCastException.
    MTextView headerTextView = (MTextView) rootView;

    return new ItemHeaderBinding((MTextView) rootView, headerTextView);
  }
}
