/*
 * Binds a ConstraintLayout-rooted layout of four text views and no included layouts. bind finds
 * them by id in a fixed order and builds the binding only if all four are present. Otherwise it
 * throws naming the first absent id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FpsAmountLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView fineAmountTextView;

  @NonNull
  public final MTextView fineDateTextView;

  @NonNull
  public final MTextView fineDateValue;

  @NonNull
  public final MTextView tvFpsAmountTitle;

  public FpsAmountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView fineAmountTextView, @NonNull MTextView fineDateTextView,
      @NonNull MTextView fineDateValue, @NonNull MTextView tvFpsAmountTitle) {
    this.rootView = rootView;
    this.fineAmountTextView = fineAmountTextView;
    this.fineDateTextView = fineDateTextView;
    this.fineDateValue = fineDateValue;
    this.tvFpsAmountTitle = tvFpsAmountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpsAmountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and skips the layout params written on its XML root
    // element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpsAmountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only when attachToParent is true, and that case needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fps_amount_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpsAmountLayoutBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out of the block and is reported below.
    int id;
    // id holds the id being looked up, so a break leaves it naming the missing child.
    missingId: {
      id = R.id.fineAmountTextView;
      MTextView fineAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (fineAmountTextView == null) {
        break missingId;
      }

      id = R.id.fineDateTextView;
      MTextView fineDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (fineDateTextView == null) {
        break missingId;
      }

      id = R.id.fineDateValue;
      MTextView fineDateValue = ViewBindings.findChildViewById(rootView, id);
      if (fineDateValue == null) {
        break missingId;
      }

      id = R.id.tvFpsAmountTitle;
      MTextView tvFpsAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFpsAmountTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new FpsAmountLayoutBinding((ConstraintLayout) rootView, fineAmountTextView,
          fineDateTextView, fineDateValue, tvFpsAmountTitle);
    }
    // Example: if only fineDateValue is missing, the first two lookups succeed and id holds
    // R.id.fineDateValue. The message then ends with id/fineDateValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
