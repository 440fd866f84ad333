/*
 * Holds typed references to the four child views of the offstreet_map_icon layout and to its
 * ConstraintLayout root. inflate builds the view tree and hands its root to bind, which looks up
 * each child by id and either returns a complete binding or throws, naming the missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OffstreetMapIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundDrawable;

  @NonNull
  public final AppCompatImageView parkingIcon;

  @NonNull
  public final MTextView priceLabel;

  @NonNull
  public final AppCompatImageView shadow;

  /**
   * Parameter order differs from field order: the three image views come first, then the root,
   * then priceLabel. Because those three share one type, a positional call that swaps them still
   * compiles.
   */
  public OffstreetMapIconBinding(@NonNull AppCompatImageView backgroundDrawable,
      @NonNull AppCompatImageView parkingIcon, @NonNull AppCompatImageView shadow,
      @NonNull ConstraintLayout rootView, @NonNull MTextView priceLabel) {
    this.rootView = rootView;
    this.backgroundDrawable = backgroundDrawable;
    this.parkingIcon = parkingIcon;
    this.priceLabel = priceLabel;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffstreetMapIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffstreetMapIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens only through addView below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.offstreet_map_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up backgroundDrawable, parking_icon, priceLabel and shadow in that order. The first null
   * leaves its id in id and jumps to the exception, so if shadow alone is missing, the message
   * names shadow. The final cast needs the root to be a ConstraintLayout.
   */
  @NonNull
  public static OffstreetMapIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundDrawable;
      AppCompatImageView backgroundDrawable = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDrawable == null) {
        break missingId;
      }

      id = R.id.parking_icon;
      AppCompatImageView parkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingIcon == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      MTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new OffstreetMapIconBinding(backgroundDrawable, parkingIcon, shadow,
          (ConstraintLayout) rootView, priceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
