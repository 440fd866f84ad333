/*
 * Holds typed references to the empty-list placeholder layout, whose root LinearLayout also fills
 * the llPlaceholder role, plus an image view and a text view inside it. bind looks up the two
 * children and returns a holder in which rootView and llPlaceholder are the same object. A missing
 * child ends in a NullPointerException naming its id.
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

public final class TransitPlaceholderForEmptyListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconNoResults;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final MTextView tvNoBookings;

  /**
   * Parameter order differs from field order, with llPlaceholder before iconNoResults; bind passes
   * them in that same order, and the distinct types keep a swap from compiling.
   */
  public TransitPlaceholderForEmptyListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPlaceholder, @NonNull AppCompatImageView iconNoResults,
      @NonNull MTextView tvNoBookings) {
    this.rootView = rootView;
    this.iconNoResults = iconNoResults;
    this.llPlaceholder = llPlaceholder;
    this.tvNoBookings = tvNoBookings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitPlaceholderForEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitPlaceholderForEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_placeholder_for_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitPlaceholderForEmptyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iconNoResults;
      AppCompatImageView iconNoResults = ViewBindings.findChildViewById(rootView, id);
      if (iconNoResults == null) {
        break missingId;
      }

      // The root itself fills the llPlaceholder role, so it is cast instead of being searched for.
      // A root that is not a LinearLayout throws ClassCastException here, before tvNoBookings is
      // checked.
      LinearLayout llPlaceholder = (LinearLayout) rootView;

      id = R.id.tvNoBookings;
      MTextView tvNoBookings = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBookings == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as llPlaceholder, so both
      // fields point to one view.
      return new TransitPlaceholderForEmptyListBinding((LinearLayout) rootView, llPlaceholder,
          iconNoResults, tvNoBookings);
    }
    // Reached only after a break, with id still holding iconNoResults or tvNoBookings, whichever
    // was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
