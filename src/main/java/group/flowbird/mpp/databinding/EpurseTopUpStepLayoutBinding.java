/*
 * Binds epurse_top_up_step_layout, whose whole layout is a single MTextView, so the binding has no
 * child fields and bind only checks the root and casts it.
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

public final class EpurseTopUpStepLayoutBinding implements ViewBinding {
  /**
   * Also the value of getRoot; there is nothing else to bind.
   */
  public final MTextView rootView;

  public EpurseTopUpStepLayoutBinding(MTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpurseTopUpStepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpurseTopUpStepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epurse_top_up_step_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpurseTopUpStepLayoutBinding bind(@NonNull View rootView) {
    // Explicit because no id lookup would otherwise touch rootView, and a cast of null does not
    // throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an MTextView raises ClassCastException here.
    return new EpurseTopUpStepLayoutBinding((MTextView) rootView);
  }
}
