/*
 * Holds typed references to the eleven child views of the offstreet_pay_top_part_view layout and
 * to its LinearLayout root. Callers get an instance from inflate, which inflates the layout and
 * passes the root to bind, or by calling bind on a tree they already have. bind fetches each child
 * by id in the fields' alphabetical order and stops at the first one that is absent. On success
 * all fields are set once and never change. On failure, a NullPointerException carries the
 * resource name of that id.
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

public final class OffstreetPayTopPartViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView address;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final MTextView dateAndVenueText;

  @NonNull
  public final MTextView endTime;

  @NonNull
  public final MTextView freeTimeLabel;

  @NonNull
  public final MTextView parkingEventName;

  @NonNull
  public final MTextView startTime;

  @NonNull
  public final AppCompatImageView ticketIcon;

  @NonNull
  public final LinearLayout ticketRoot;

  @NonNull
  public final AppCompatImageView timeFrameIcon;

  @NonNull
  public final MTextView title;

  /**
   * Copies the references without checks; only bind verifies that each one was found in the tree.
   */
  public OffstreetPayTopPartViewBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView address, @NonNull AppCompatImageView arrow,
      @NonNull MTextView dateAndVenueText, @NonNull MTextView endTime,
      @NonNull MTextView freeTimeLabel, @NonNull MTextView parkingEventName,
      @NonNull MTextView startTime, @NonNull AppCompatImageView ticketIcon,
      @NonNull LinearLayout ticketRoot, @NonNull AppCompatImageView timeFrameIcon,
      @NonNull MTextView title) {
    this.rootView = rootView;
    this.address = address;
    this.arrow = arrow;
    this.dateAndVenueText = dateAndVenueText;
    this.endTime = endTime;
    this.freeTimeLabel = freeTimeLabel;
    this.parkingEventName = parkingEventName;
    this.startTime = startTime;
    this.ticketIcon = ticketIcon;
    this.ticketRoot = ticketRoot;
    this.timeFrameIcon = timeFrameIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the caller to place the returned root.
   */
  @NonNull
  public static OffstreetPayTopPartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the root's layout parameters during inflation. The root is
   * attached only when attachToParent is true, which calls addView on parent, so parent must then
   * be non-null.
   */
  @NonNull
  public static OffstreetPayTopPartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offstreet_pay_top_part_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so after any break, id names the missing view. For
   * example, with address, arrow and dateAndVenueText present and endTime absent, the R.id.endTime
   * lookup returns null, control leaves the block, and the message reports endTime's resource
   * name.
   */
  @NonNull
  public static OffstreetPayTopPartViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      MTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.dateAndVenueText;
      MTextView dateAndVenueText = ViewBindings.findChildViewById(rootView, id);
      if (dateAndVenueText == null) {
        break missingId;
      }

      id = R.id.endTime;
      MTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.freeTimeLabel;
      MTextView freeTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeTimeLabel == null) {
        break missingId;
      }

      id = R.id.parking_event_name;
      MTextView parkingEventName = ViewBindings.findChildViewById(rootView, id);
      if (parkingEventName == null) {
        break missingId;
      }

      id = R.id.startTime;
      MTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.ticket_icon;
      AppCompatImageView ticketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      id = R.id.ticketRoot;
      LinearLayout ticketRoot = ViewBindings.findChildViewById(rootView, id);
      if (ticketRoot == null) {
        break missingId;
      }

      id = R.id.timeFrameIcon;
      AppCompatImageView timeFrameIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeFrameIcon == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with any other root type fails with
      // ClassCastException only after all eleven lookups have succeeded.
      return new OffstreetPayTopPartViewBinding((LinearLayout) rootView, address, arrow,
          dateAndVenueText, endTime, freeTimeLabel, parkingEventName, startTime, ticketIcon,
          ticketRoot, timeFrameIcon, title);
    }
    // getResourceName gives the package, type and entry name together, so the message identifies
    // the view without ambiguity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
