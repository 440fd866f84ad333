/*
 * Wraps a layout made of a single root view, exposed as a plain View. inflate creates
 * R.layout.margin_left_16dp_divider, and bind rejects only a null root, accepting any non-null
 * view without a cast.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class MarginLeft16dpDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public MarginLeft16dpDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarginLeft16dpDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarginLeft16dpDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.margin_left_16dp_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarginLeft16dpDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is applied, so unlike the MTextView binding, a View of any type passes.
    return new MarginLeft16dpDividerBinding(rootView);
  }
}
