/*
 * Binds a layout that is a single MTextView with no children. bind treats the view it is given as
 * both the root and the warning message. Both fields therefore refer to the same object, and no
 * lookup by id is needed.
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

public final class WarningMessageBinding implements ViewBinding {
  @NonNull
  public final MTextView rootView;

  @NonNull
  public final MTextView warningMessage;

  public WarningMessageBinding(@NonNull MTextView rootView, @NonNull MTextView warningMessage) {
    this.rootView = rootView;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, for the addView below.
    View root = inflater.inflate(R.layout.warning_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningMessageBinding bind(@NonNull View rootView) {
    // The view is used directly rather than searched for. Without this check, null would cast to
    // null and the binding would hold two null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not an MTextView throws ClassCastException here, before the binding is
    // created.
    MTextView warningMessage = (MTextView) rootView;

    return new WarningMessageBinding((MTextView) rootView, warningMessage);
  }
}
