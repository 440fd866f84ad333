/*
 * Binds the action_unit_price layout, whose only view is an MTextView used as the root. The
 * one-argument inflate passes a null parent and no attachment to the three-argument form, which
 * then calls bind.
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

public final class ActionUnitPriceBinding implements ViewBinding {
  public final MTextView rootView;

  @NonNull
  public final MTextView tvAction;

  public ActionUnitPriceBinding(@NonNull MTextView rootView, @NonNull MTextView tvAction) {
    this.rootView = rootView;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionUnitPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionUnitPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added to parent afterwards only if attachToParent is true.
    // With a null parent, only false is valid.
    View root = inflater.inflate(R.layout.action_unit_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionUnitPriceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; a root that is not an MTextView throws
    // ClassCastException here.
    MTextView tvAction = (MTextView) rootView;

    return new ActionUnitPriceBinding((MTextView) rootView, tvAction);
  }
}
