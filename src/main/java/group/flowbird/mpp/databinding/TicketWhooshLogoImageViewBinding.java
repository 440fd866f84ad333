/*
 * Gives typed access to the ticket_whoosh_logo_image_view layout, a LinearLayout root holding
 * three ImageButtons and one ImageView. inflate creates the tree and delegates to bind, which
 * requires all four children and throws a NullPointerException naming the first absent one.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TicketWhooshLogoImageViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * bind expects each id to resolve to the declared class; a view with the right id but another
   * class fails with a ClassCastException at the assignment rather than at the null check.
   */
  @NonNull
  public final ImageButton bookmarkStar;

  @NonNull
  public final ImageView brandLogoView;

  @NonNull
  public final ImageButton detailsView;

  @NonNull
  public final ImageButton goBackToCar;

  public TicketWhooshLogoImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton bookmarkStar, @NonNull ImageView brandLogoView,
      @NonNull ImageButton detailsView, @NonNull ImageButton goBackToCar) {
    this.rootView = rootView;
    this.bookmarkStar = bookmarkStar;
    this.brandLogoView = brandLogoView;
    this.detailsView = detailsView;
    this.goBackToCar = goBackToCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketWhooshLogoImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketWhooshLogoImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned root as this
    // layout's LinearLayout; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ticket_whoosh_logo_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketWhooshLogoImageViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.bookmarkStar;
      ImageButton bookmarkStar = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkStar == null) {
        break missingId;
      }

      id = R.id.brandLogoView;
      ImageView brandLogoView = ViewBindings.findChildViewById(rootView, id);
      if (brandLogoView == null) {
        break missingId;
      }

      id = R.id.detailsView;
      ImageButton detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.goBackToCar;
      ImageButton goBackToCar = ViewBindings.findChildViewById(rootView, id);
      if (goBackToCar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TicketWhooshLogoImageViewBinding((LinearLayout) rootView, bookmarkStar,
          brandLogoView, detailsView, goBackToCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
