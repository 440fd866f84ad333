/*
 * Binds the onstreet_map_panel layout: four image views (background, badge icon, badge stroke and
 * shadow) plus a cost text under a ConstraintLayout root. inflate builds the tree and passes it to
 * bind. bind looks each child up by id and constructs the binding only when all five are present,
 * throwing at the first one that is missing.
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

public final class OnstreetMapPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each image view is typed as AppCompatImageView, so the matching lookup casts to that class and
   * throws a ClassCastException if the view with that id is another type.
   */
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatImageView badgeWhiteStroke;

  @NonNull
  public final MTextView costOnstreetPin;

  @NonNull
  public final AppCompatImageView shadow;

  public OnstreetMapPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView badgeIcon,
      @NonNull AppCompatImageView badgeWhiteStroke, @NonNull MTextView costOnstreetPin,
      @NonNull AppCompatImageView shadow) {
    this.rootView = rootView;
    this.background = background;
    this.badgeIcon = badgeIcon;
    this.badgeWhiteStroke = badgeWhiteStroke;
    this.costOnstreetPin = costOnstreetPin;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetMapPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetMapPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; attachment, if asked for, is done on the next
    // lines so that bind sees the layout root.
    View root = inflater.inflate(R.layout.onstreet_map_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetMapPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order. When several views are absent, only the first of
      // background, badge_icon, badge_white_stroke, cost_onstreet_pin and shadow is reported.
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badge_white_stroke;
      AppCompatImageView badgeWhiteStroke = ViewBindings.findChildViewById(rootView, id);
      if (badgeWhiteStroke == null) {
        break missingId;
      }

      id = R.id.cost_onstreet_pin;
      MTextView costOnstreetPin = ViewBindings.findChildViewById(rootView, id);
      if (costOnstreetPin == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a
      // ClassCastException.
      return new OnstreetMapPanelBinding((ConstraintLayout) rootView, background, badgeIcon,
          badgeWhiteStroke, costOnstreetPin, shadow);
    }
    // id still holds the failed lookup. If shadow is missing, for example, the message names
    // shadow after the other four were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
