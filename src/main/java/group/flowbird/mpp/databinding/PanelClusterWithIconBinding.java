/*
 * Binds the panel_cluster_with_icon layout and keeps its ConstraintLayout root, a shadow image
 * view and an MTextView textWithBg. inflate builds the tree and delegates to bind. bind requires
 * both children by id and throws a NullPointerException that names the first one missing.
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

public final class PanelClusterWithIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView shadow;

  @NonNull
  public final MTextView textWithBg;

  public PanelClusterWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView shadow, @NonNull MTextView textWithBg) {
    this.rootView = rootView;
    this.shadow = shadow;
    this.textWithBg = textWithBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelClusterWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither given a parent nor attached, so any LayoutParams it needs must come from
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelClusterWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is handled by a separate addView call, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.panel_cluster_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelClusterWithIconBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go shadow, then textWithBg; id is updated before each so the error path can name the
    // one that failed.
    missingId: {
      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.textWithBg;
      MTextView textWithBg = ViewBindings.findChildViewById(rootView, id);
      if (textWithBg == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups, so a different root type fails here
      // with ClassCastException.
      return new PanelClusterWithIconBinding((ConstraintLayout) rootView, shadow, textWithBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
