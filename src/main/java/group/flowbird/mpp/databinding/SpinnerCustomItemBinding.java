/*
 * Wraps the spinner_custom_item layout, whose root is a single MTextView exposed both as rootView
 * and as text1. Because bind has no child lookups, only a null or wrongly typed root can make it
 * fail.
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

public final class SpinnerCustomItemBinding implements ViewBinding {
  @NonNull
  public final MTextView rootView;

  @NonNull
  public final MTextView text1;

  public SpinnerCustomItemBinding(@NonNull MTextView rootView, @NonNull MTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching, if requested, happens after inflation and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCustomItemBinding bind(@NonNull View rootView) {
    // Rejects null before the cast, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an MTextView fails here with ClassCastException.
    MTextView text1 = (MTextView) rootView;

    return new SpinnerCustomItemBinding((MTextView) rootView, text1);
  }
}
