/*
 * Binds the upcoming_arrive_details_fragment layout, whose root is a ScrollView, to typed fields.
 * These are an included booking-details sub-layout, a cancel button, and a navigate row made of a
 * LinearLayout with its icon and text. inflate builds the tree and delegates to bind, which
 * resolves every child by id in a fixed order and wraps the included layout in
 * BookingDetailsBinding. Only then does it construct the instance; any absent id ends in an
 * exception instead of a partial binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class UpcomingArriveDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final BookingDetailsBinding bookingDetails;

  @NonNull
  public final MButton cancelButton;

  /**
   * Typed as a LinearLayout, so the navigate action is a container; navigateIcon and navigateText
   * are looked up separately from the root, not through this field.
   */
  @NonNull
  public final LinearLayout navigateButton;

  @NonNull
  public final AppCompatImageView navigateIcon;

  @NonNull
  public final MTextView navigateText;

  public UpcomingArriveDetailsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull BookingDetailsBinding bookingDetails, @NonNull MButton cancelButton,
      @NonNull LinearLayout navigateButton, @NonNull AppCompatImageView navigateIcon,
      @NonNull MTextView navigateText) {
    this.rootView = rootView;
    this.bookingDetails = bookingDetails;
    this.cancelButton = cancelButton;
    this.navigateButton = navigateButton;
    this.navigateIcon = navigateIcon;
    this.navigateText = navigateText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingArriveDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form for callers that will place getRoot() themselves; nothing is attached and
    // no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingArriveDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with attachment
    // would return the parent instead of this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.upcoming_arrive_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingArriveDetailsFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.booking_details;
      // Fetched as a plain View because it roots an included layout; BookingDetailsBinding.bind
      // wraps it before the next lookup, so that wrapping runs even if a later id turns out to be
      // missing.
      View bookingDetails = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetails == null) {
        break missingId;
      }
      BookingDetailsBinding binding_bookingDetails = BookingDetailsBinding.bind(bookingDetails);

      id = R.id.cancel_button;
      MButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      // The lookup returns the view cast to the declared type, so if this id names a view that is
      // not a LinearLayout, the result is a ClassCastException rather than the missing-view error.
      LinearLayout navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.navigate_icon;
      AppCompatImageView navigateIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigateIcon == null) {
        break missingId;
      }

      id = R.id.navigate_text;
      MTextView navigateText = ViewBindings.findChildViewById(rootView, id);
      if (navigateText == null) {
        break missingId;
      }

      // The root cast requires a ScrollView root; it runs only after all five lookups succeed.
      return new UpcomingArriveDetailsFragmentBinding((ScrollView) rootView, binding_bookingDetails,
          cancelButton, navigateButton, navigateIcon, navigateText);
    }
    // Reached only through break, with id holding the lookup that failed; for example, if
    // navigate_icon is absent, the three earlier lookups passed and the message names
    // navigate_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
