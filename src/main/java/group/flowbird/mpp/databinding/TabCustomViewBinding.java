/*
 * Binds tab_custom_view, whose root is a single MTextView. bind only null-checks and casts the
 * root, and the inflate overloads give it a detached root.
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

public final class TabCustomViewBinding implements ViewBinding {
  @NonNull
  public final MTextView rootView;

  public TabCustomViewBinding(@NonNull MTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the text view itself, which bind then casts.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCustomViewBinding bind(@NonNull View rootView) {
    // A null check, followed by a cast that throws ClassCastException if the root is not an
    // MTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TabCustomViewBinding((MTextView) rootView);
  }
}
