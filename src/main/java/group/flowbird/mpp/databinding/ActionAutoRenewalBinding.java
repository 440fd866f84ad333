/*
 * Binds the action_auto_renewal layout, whose whole tree is a single MTextView. inflate builds it
 * and bind wraps it. No child lookup happens, so rootView and tvAction are the same view.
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

public final class ActionAutoRenewalBinding implements ViewBinding {
  public final MTextView rootView;

  @NonNull
  public final MTextView tvAction;

  public ActionAutoRenewalBinding(@NonNull MTextView rootView, @NonNull MTextView tvAction) {
    this.rootView = rootView;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionAutoRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionAutoRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.action_auto_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionAutoRenewalBinding bind(@NonNull View rootView) {
    // With no children to search, a null root is the only failure checked, and it throws at once
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an MTextView.
    MTextView tvAction = (MTextView) rootView;

    return new ActionAutoRenewalBinding((MTextView) rootView, tvAction);
  }
}
