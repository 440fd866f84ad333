/*
 * Binds an inflated support_layout with a ConstraintLayout root, exposing a phone icon and two
 * text views. Inflation leads to bind, which resolves each child by id in turn. bind constructs
 * the holder only if all children exist, and otherwise throws with the resource name of the first
 * missing id. supportRoot is not looked up; it is the root view itself.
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

public final class SupportLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView phoneIcon;

  @NonNull
  public final ConstraintLayout supportRoot;

  @NonNull
  public final MTextView supportText;

  @NonNull
  public final MTextView supportTitle;

  public SupportLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView phoneIcon, @NonNull ConstraintLayout supportRoot,
      @NonNull MTextView supportText, @NonNull MTextView supportTitle) {
    this.rootView = rootView;
    this.phoneIcon = phoneIcon;
    this.supportRoot = supportRoot;
    this.supportText = supportText;
    this.supportTitle = supportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not the parent, is returned and handed
    // to bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.support_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If phoneIcon is found but supportText is not, id equals R.id.supportText when the block is
    // left, and that name appears in the exception.
    missingId: {
      id = R.id.phoneIcon;
      AppCompatImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      // Cast rather than lookup, so supportRoot and rootView are the same object. A root of
      // another type throws ClassCastException here, before the remaining lookups.
      ConstraintLayout supportRoot = (ConstraintLayout) rootView;

      id = R.id.supportText;
      MTextView supportText = ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      id = R.id.supportTitle;
      MTextView supportTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportTitle == null) {
        break missingId;
      }

      return new SupportLayoutBinding((ConstraintLayout) rootView, phoneIcon, supportRoot,
          supportText, supportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
