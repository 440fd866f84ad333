/*
 * Binds a layout whose root is a single MTextView with no looked-up children. bind only
 * null-checks and casts the root, so the view itself is the binding's only field.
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

public final class ShpvSummaryWarningLayoutBinding implements ViewBinding {
  @NonNull
  public final MTextView rootView;

  public ShpvSummaryWarningLayoutBinding(@NonNull MTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShpvSummaryWarningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShpvSummaryWarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.shpv_summary_warning_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShpvSummaryWarningLayoutBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is rootView, instead of
    // failing at the cast; a root that is not an MTextView throws ClassCastException on the next
    // step.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShpvSummaryWarningLayoutBinding((MTextView) rootView);
  }
}
