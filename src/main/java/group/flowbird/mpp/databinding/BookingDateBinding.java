/*
 * Wraps the booking_date layout in typed final fields. The layout is a RelativeLayout holding from
 * and to titles, from and to dates, and an arrow image. inflate creates the views and binds them,
 * while bind works on a view already inflated from that layout. Either way, a missing child ID
 * ends in a NullPointerException that names it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BookingDateBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final MTextView tvDateFrom;

  @NonNull
  public final MTextView tvDateTo;

  @NonNull
  public final MTextView tvTitleFrom;

  @NonNull
  public final MTextView tvTitleTo;

  /**
   * Assigns the views without checking them; only bind verifies that they exist.
   */
  public BookingDateBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgArrow,
      @NonNull MTextView tvDateFrom, @NonNull MTextView tvDateTo, @NonNull MTextView tvTitleFrom,
      @NonNull MTextView tvTitleTo) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.tvDateFrom = tvDateFrom;
    this.tvDateTo = tvDateTo;
    this.tvTitleFrom = tvTitleFrom;
    this.tvTitleTo = tvTitleTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind, while the parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.booking_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDateBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and falls to the exception below, carrying the ID assigned last.
    missingId: {
      id = R.id.imgArrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // For example, if tvDateFrom is absent, the arrow check passes, id becomes R.id.tvDateFrom,
      // the lookup returns null, and the break jumps past the constructor with that ID.
      id = R.id.tvDateFrom;
      MTextView tvDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFrom == null) {
        break missingId;
      }

      id = R.id.tvDateTo;
      MTextView tvDateTo = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTo == null) {
        break missingId;
      }

      id = R.id.tvTitleFrom;
      MTextView tvTitleFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFrom == null) {
        break missingId;
      }

      id = R.id.tvTitleTo;
      MTextView tvTitleTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so binding a view whose root is another layout
      // class throws ClassCastException.
      return new BookingDateBinding((RelativeLayout) rootView, imgArrow, tvDateFrom, tvDateTo,
          tvTitleFrom, tvTitleTo);
    }
    // The numeric ID is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
