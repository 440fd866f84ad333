/*
 * Binds the item_validation_step layout, a LinearLayout with a step icon, a step label and a step
 * text, to typed fields. The inflate overloads inflate the layout and pass its root to bind, which
 * fetches the three children in order and throws on the first that is missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemValidationStepBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView stepIcon;

  @NonNull
  public final MTextView stepLabel;

  @NonNull
  public final MTextView stepText;

  public ItemValidationStepBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView stepIcon, @NonNull MTextView stepLabel,
      @NonNull MTextView stepText) {
    this.rootView = rootView;
    this.stepIcon = stepIcon;
    this.stepLabel = stepLabel;
    this.stepText = stepText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemValidationStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemValidationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's root, not parent; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_validation_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemValidationStepBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Only the all-found path returns inside the block; each break lands on the throw after it.
    missingId: {
      id = R.id.step_icon;
      AppCompatImageView stepIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepIcon == null) {
        break missingId;
      }

      id = R.id.step_label;
      MTextView stepLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepLabel == null) {
        break missingId;
      }

      id = R.id.step_text;
      MTextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      return new ItemValidationStepBinding((LinearLayout) rootView, stepIcon, stepLabel, stepText);
    }
    // With step_icon present but step_label absent, id is R.id.step_label, step_text is skipped,
    // and the message names package:id/step_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
