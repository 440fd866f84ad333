/*
 * Binds tab_layout_item, whose only view is an MTextView root. bind stores that root under two
 * names, rootView and tabItemText, without any child lookups. Both inflate overloads pass a
 * detached root to bind.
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

public final class TabLayoutItemBinding implements ViewBinding {
  @NonNull
  public final MTextView rootView;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final MTextView tabItemText;

  public TabLayoutItemBinding(@NonNull MTextView rootView, @NonNull MTextView tabItemText) {
    this.rootView = rootView;
    this.tabItemText = tabItemText;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the MTextView root itself. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.tab_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast, not searched for, since the text view is the root. A root of another type
    // throws ClassCastException.
    MTextView tabItemText = (MTextView) rootView;

    return new TabLayoutItemBinding((MTextView) rootView, tabItemText);
  }
}
