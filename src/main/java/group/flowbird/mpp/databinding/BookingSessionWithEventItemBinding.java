/*
 * Binds the booking_session_with_event_item layout to six typed children under a LinearLayout
 * root. Inflate creates the tree and calls bind, which looks each child up by id in declaration
 * order. A child that is not found makes bind throw a NullPointerException naming the first
 * missing id; otherwise it passes the root and children to the constructor. The journey button ids
 * here are the same R.id values BookingDetailsBinding looks up, so each of those layouts must
 * define them for its own binding to succeed.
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

public final class BookingSessionWithEventItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView eventStartDate;

  @NonNull
  public final MTextView eventSubTitle;

  @NonNull
  public final MTextView eventTitle;

  @NonNull
  public final MTextView journeyButtonText;

  @NonNull
  public final LinearLayout journeysButton;

  @NonNull
  public final AppCompatImageView journeysButtonIcon;

  /**
   * Only assigns fields and does no lookups or checks, so use bind unless every view is already in
   * hand.
   */
  public BookingSessionWithEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView eventStartDate, @NonNull MTextView eventSubTitle,
      @NonNull MTextView eventTitle, @NonNull MTextView journeyButtonText,
      @NonNull LinearLayout journeysButton, @NonNull AppCompatImageView journeysButtonIcon) {
    this.rootView = rootView;
    this.eventStartDate = eventStartDate;
    this.eventSubTitle = eventSubTitle;
    this.eventTitle = eventTitle;
    this.journeyButtonText = journeyButtonText;
    this.journeysButton = journeysButton;
    this.journeysButtonIcon = journeysButtonIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingSessionWithEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * AttachToParent true requires a non-null parent, since the root is added with addView after
   * inflation.
   */
  @NonNull
  public static BookingSessionWithEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_session_with_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingSessionWithEventItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The six lookups run in the order eventStartDate, eventSubTitle, eventTitle,
    // journey_button_text, journeysButton, journeysButton_icon. If eventTitle and journeysButton
    // are both absent, id holds eventTitle when the break fires, so only that name reaches the
    // message.
    missingId: {
      id = R.id.eventStartDate;
      MTextView eventStartDate = ViewBindings.findChildViewById(rootView, id);
      if (eventStartDate == null) {
        break missingId;
      }

      id = R.id.eventSubTitle;
      MTextView eventSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventSubTitle == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      MTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.journey_button_text;
      MTextView journeyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (journeyButtonText == null) {
        break missingId;
      }

      id = R.id.journeysButton;
      LinearLayout journeysButton = ViewBindings.findChildViewById(rootView, id);
      if (journeysButton == null) {
        break missingId;
      }

      id = R.id.journeysButton_icon;
      AppCompatImageView journeysButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (journeysButtonIcon == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a non-LinearLayout root with
      // every id present fails here with ClassCastException.
      return new BookingSessionWithEventItemBinding((LinearLayout) rootView, eventStartDate,
          eventSubTitle, eventTitle, journeyButtonText, journeysButton, journeysButtonIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
