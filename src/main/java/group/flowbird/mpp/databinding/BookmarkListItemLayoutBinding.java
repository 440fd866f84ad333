/*
 * Binds one bookmark row: a LinearLayout root holding a label and two icons. Either inflate
 * overload builds the row, and bind then finds these three children by id. There are no included
 * layouts, so binding is three lookups that must all succeed before the holder is built.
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

public final class BookmarkListItemLayoutBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull
  public final MTextView labelTextView;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatImageView starIcon;

  /**
   * The parameter order (more icon, star icon, label) differs from the field order. Both icons
   * share a type, so swapping them here or in the call from bind would still compile and wire the
   * wrong icon.
   */
  public BookmarkListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView moreIcon, @NonNull AppCompatImageView starIcon,
      @NonNull MTextView labelTextView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.moreIcon = moreIcon;
    this.starIcon = starIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a parent with attachToParent false gives the row layout params from that
    // parent without adding it. That suits callers that add the view to the parent themselves.
    View root = inflater.inflate(R.layout.bookmark_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkListItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so the error can name the missing one
    int id;
    // The lookups run label, more icon, star icon, and the first one missing is the one named in
    // the exception.
    missingId: {
      id = R.id.labelTextView;
      MTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.starIcon;
      AppCompatImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      return new BookmarkListItemLayoutBinding((LinearLayout) rootView, moreIcon, starIcon,
          labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
