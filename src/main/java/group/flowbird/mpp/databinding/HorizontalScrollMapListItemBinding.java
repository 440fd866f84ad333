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

/**
 * A view that displays a LinearLayout containing an icon and a title description TextView.
 */
public final class HorizontalScrollMapListItemBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, since bind casts that view to LinearLayout;
   * getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * An icon displayed in the horizontal scroll map list item.
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * A TextView displaying a title description.
   */
  @NonNull
  public final MTextView titleDescription;

  public HorizontalScrollMapListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull MTextView titleDescription) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it. The root is added to {@code parent} when
   * {@code attachToParent} is set, which then requires a non-null {@code parent}.
   */
  @NonNull
  public static HorizontalScrollMapListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from parent without adding it. The add happens separately below.
    View root = inflater.inflate(R.layout.horizontal_scroll_map_list_item, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the root is still attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the layout without a parent and binds it.
   */
  @NonNull
  public static HorizontalScrollMapListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an inflated {@link View} to a new {@link HorizontalScrollMapListItemBinding}. Throws
   * {@link NullPointerException} if a required child view is missing.
   */
  @NonNull
  public static HorizontalScrollMapListItemBinding bind(@NonNull View view) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups run in field order. When several views are missing, only the first is named: icon
    // before title_description.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_description;
      MTextView titleDescription = ViewBindings.findChildViewById(view, id);
      if (titleDescription == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than the
      // NullPointerException below.
      return new HorizontalScrollMapListItemBinding((LinearLayout) view, icon, titleDescription);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
