/*
 * Binds the bookmark_action_view layout to its FrameLayout root plus an icon and a text view. Bind
 * takes the root itself as the backgroundColor field, then looks up the two children and throws
 * naming the first one missing. Inflate funnels through bind the same way.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BookmarkActionViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, not a separate child, because bind reuses
   * the root for both.
   */
  @NonNull
  public final FrameLayout backgroundColor;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView text;

  public BookmarkActionViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundColor, @NonNull AppCompatImageView icon,
      @NonNull MTextView text) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, so a null parent is allowed only with attachToParent
    // false.
    View root = inflater.inflate(R.layout.bookmark_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkActionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before a missing icon or text is ever reported.
      FrameLayout backgroundColor = (FrameLayout) rootView;

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      MTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BookmarkActionViewBinding((FrameLayout) rootView, backgroundColor, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
