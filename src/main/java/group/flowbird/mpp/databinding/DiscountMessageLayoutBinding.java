/*
 * Wraps the discount_message_layout, whose root is itself the single MTextView. Both fields
 * therefore point at the same view, and no child lookups are needed.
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

public final class DiscountMessageLayoutBinding implements ViewBinding {
  @NonNull
  public final MTextView rootView;

  @NonNull
  public final MTextView discountAppliedMsg;

  public DiscountMessageLayoutBinding(@NonNull MTextView rootView,
      @NonNull MTextView discountAppliedMsg) {
    this.rootView = rootView;
    this.discountAppliedMsg = discountAppliedMsg;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.discount_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountMessageLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so this explicit check gives a named
    // exception for a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id is searched; this cast throws ClassCastException if the layout root is not an
    // MTextView.
    MTextView discountAppliedMsg = (MTextView) rootView;

    return new DiscountMessageLayoutBinding((MTextView) rootView, discountAppliedMsg);
  }
}
