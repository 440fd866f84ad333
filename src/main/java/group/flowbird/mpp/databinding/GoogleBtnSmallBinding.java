/*
 * Wraps the google_btn_small layout, whose root is a FrameLayout and which binds no children.
 * inflate creates the view and calls bind, which rejects null, casts the root to FrameLayout and
 * stores it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class GoogleBtnSmallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public GoogleBtnSmallBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleBtnSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleBtnSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added manually, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.google_btn_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleBtnSmallBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so null is rejected explicitly here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout fails with ClassCastException.
    return new GoogleBtnSmallBinding((FrameLayout) rootView);
  }
}
