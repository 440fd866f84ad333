/*
 * Holds typed references to the twelve child views of the offstreet_map_choosers layout and to its
 * ConstraintLayout root, so callers read fields instead of calling findViewById. A caller gets an
 * instance from inflate, which builds the view tree and passes its root to bind, or calls bind on
 * a tree it already has. bind looks up each required child by id in a fixed order. It either
 * builds the binding with all of them or throws a NullPointerException that names the first id it
 * could not find. Every field is final, so the references stay fixed once the binding exists.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OffstreetMapChoosersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearEvent;

  @NonNull
  public final MTextView dateAndVenueText;

  @NonNull
  public final MTextView fromDate;

  @NonNull
  public final MTextView parkingEventName;

  @NonNull
  public final LinearLayout parkingTimeBackground;

  @NonNull
  public final MTextView parkingTimeTitle;

  @NonNull
  public final AppCompatImageView ticketIcon;

  @NonNull
  public final LinearLayout ticketRoot;

  @NonNull
  public final MTextView toDate;

  @NonNull
  public final LinearLayout vehicleBackground;

  @NonNull
  public final MTextView vehiclePlate;

  @NonNull
  public final MTextView vehicleTitle;

  /**
   * Stores each argument as given, without checks; bind is the path that confirms every view was
   * found in the tree, so a direct caller must pass views that belong together.
   */
  public OffstreetMapChoosersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearEvent, @NonNull MTextView dateAndVenueText,
      @NonNull MTextView fromDate, @NonNull MTextView parkingEventName,
      @NonNull LinearLayout parkingTimeBackground, @NonNull MTextView parkingTimeTitle,
      @NonNull AppCompatImageView ticketIcon, @NonNull LinearLayout ticketRoot,
      @NonNull MTextView toDate, @NonNull LinearLayout vehicleBackground,
      @NonNull MTextView vehiclePlate, @NonNull MTextView vehicleTitle) {
    this.rootView = rootView;
    this.clearEvent = clearEvent;
    this.dateAndVenueText = dateAndVenueText;
    this.fromDate = fromDate;
    this.parkingEventName = parkingEventName;
    this.parkingTimeBackground = parkingTimeBackground;
    this.parkingTimeTitle = parkingTimeTitle;
    this.ticketIcon = ticketIcon;
    this.ticketRoot = ticketRoot;
    this.toDate = toDate;
    this.vehicleBackground = vehicleBackground;
    this.vehiclePlate = vehiclePlate;
    this.vehicleTitle = vehicleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout parameters from the XML are not
   * resolved against any parent, and the caller must add the returned root itself.
   */
  @NonNull
  public static OffstreetMapChoosersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build the root's layout parameters while inflating; when attachToParent
   * is true, addView is called on parent, so parent must then be non-null.
   */
  @NonNull
  public static OffstreetMapChoosersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the addView below is the only attach,
    // and the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.offstreet_map_choosers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children one at a time and returns a binding only if all twelve are found.
   * For example, if clearEvent and dateAndVenueText exist but fromDate does not, id is left at
   * R.id.fromDate and control leaves the block, so the exception names fromDate; the later ids are
   * never looked up.
   */
  @NonNull
  public static OffstreetMapChoosersBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path below still sees the id that failed.
    int id;
    // Each break missingId skips the return and goes to the error path; the return is the only
    // normal way out of this block.
    missingId: {
      id = R.id.clearEvent;
      AppCompatImageView clearEvent = ViewBindings.findChildViewById(rootView, id);
      if (clearEvent == null) {
        break missingId;
      }

      id = R.id.dateAndVenueText;
      MTextView dateAndVenueText = ViewBindings.findChildViewById(rootView, id);
      if (dateAndVenueText == null) {
        break missingId;
      }

      id = R.id.fromDate;
      MTextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.parking_event_name;
      MTextView parkingEventName = ViewBindings.findChildViewById(rootView, id);
      if (parkingEventName == null) {
        break missingId;
      }

      id = R.id.parkingTimeBackground;
      LinearLayout parkingTimeBackground = ViewBindings.findChildViewById(rootView, id);
      if (parkingTimeBackground == null) {
        break missingId;
      }

      id = R.id.parkingTimeTitle;
      MTextView parkingTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (parkingTimeTitle == null) {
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

      id = R.id.toDate;
      MTextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.vehicleBackground;
      LinearLayout vehicleBackground = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBackground == null) {
        break missingId;
      }

      id = R.id.vehiclePlate;
      MTextView vehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlate == null) {
        break missingId;
      }

      id = R.id.vehicleTitle;
      MTextView vehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTitle == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new OffstreetMapChoosersBinding((ConstraintLayout) rootView, clearEvent,
          dateAndVenueText, fromDate, parkingEventName, parkingTimeBackground, parkingTimeTitle,
          ticketIcon, ticketRoot, toDate, vehicleBackground, vehiclePlate, vehicleTitle);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
