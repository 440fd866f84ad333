/*
 * Wraps the header layout, whose single view is an MTextView root. bind rejects null, casts the
 * root and stores the one object in both fields, so rootView and headerTextView always refer to
 * the same view. The binding of header_recycler_view uses this bind on the header view it finds by
 * id.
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

public final class HeaderBinding implements ViewBinding {
  @NonNull
  public final MTextView rootView;

  /**
   * Same object as rootView; there is no separate child to look up.
   */
  @NonNull
  public final MTextView headerTextView;

  public HeaderBinding(@NonNull MTextView rootView, @NonNull MTextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One cast, then the result is passed twice; a root that is not an MTextView fails here with
    // ClassCastException.
    MTextView view = (MTextView) rootView;
    return new HeaderBinding(view, view);
  }
}
