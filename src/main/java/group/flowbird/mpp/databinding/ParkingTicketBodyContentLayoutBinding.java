/*
 * Binds the ticket body content layout, a LinearLayout root, to typed fields for its start and end
 * dates and times, remaining and left time texts, paid state, vehicle label, note text and several
 * icons. inflate builds the tree from the layout resource, and bind resolves each of the fourteen
 * children by id in a fixed order. bind throws a NullPointerException naming the first id not
 * found. There are no optional fields, so any layout used with this binding must declare all
 * fourteen ids.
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

public final class ParkingTicketBodyContentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView categoryNoteText;

  @NonNull
  public final MTextView endDateTextView;

  @NonNull
  public final MTextView endTimeTextView;

  @NonNull
  public final AppCompatImageView noteCategoryIcon;

  @NonNull
  public final AppCompatImageView noteIcon;

  @NonNull
  public final AppCompatImageView paidIcon;

  @NonNull
  public final MTextView paidTextView;

  @NonNull
  public final MTextView remainingTimeTextView;

  @NonNull
  public final MTextView startDateTextView;

  @NonNull
  public final MTextView startTimeTextView;

  @NonNull
  public final MTextView timeLeftTextView;

  @NonNull
  public final MTextView tvNote;

  @NonNull
  public final AppCompatImageView vehicleIcon;

  @NonNull
  public final MTextView vehicleLabelTextView;

  /**
   * Takes the views as given, with no lookup or null check; only bind guarantees that they came
   * from one layout.
   */
  public ParkingTicketBodyContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView categoryNoteText, @NonNull MTextView endDateTextView,
      @NonNull MTextView endTimeTextView, @NonNull AppCompatImageView noteCategoryIcon,
      @NonNull AppCompatImageView noteIcon, @NonNull AppCompatImageView paidIcon,
      @NonNull MTextView paidTextView, @NonNull MTextView remainingTimeTextView,
      @NonNull MTextView startDateTextView, @NonNull MTextView startTimeTextView,
      @NonNull MTextView timeLeftTextView, @NonNull MTextView tvNote,
      @NonNull AppCompatImageView vehicleIcon, @NonNull MTextView vehicleLabelTextView) {
    this.rootView = rootView;
    this.categoryNoteText = categoryNoteText;
    this.endDateTextView = endDateTextView;
    this.endTimeTextView = endTimeTextView;
    this.noteCategoryIcon = noteCategoryIcon;
    this.noteIcon = noteIcon;
    this.paidIcon = paidIcon;
    this.paidTextView = paidTextView;
    this.remainingTimeTextView = remainingTimeTextView;
    this.startDateTextView = startDateTextView;
    this.startTimeTextView = startTimeTextView;
    this.timeLeftTextView = timeLeftTextView;
    this.tvNote = tvNote;
    this.vehicleIcon = vehicleIcon;
    this.vehicleLabelTextView = vehicleLabelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingTicketBodyContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingTicketBodyContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true it must be
    // non-null, because addView is called on it after inflation.
    View root = inflater.inflate(R.layout.parking_ticket_body_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingTicketBodyContentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.categoryNoteText;
      // Each lookup is a generic, unchecked cast, so a view of the wrong class under this id
      // throws ClassCastException rather than the missing-id message.
      MTextView categoryNoteText = ViewBindings.findChildViewById(rootView, id);
      if (categoryNoteText == null) {
        break missingId;
      }

      id = R.id.endDateTextView;
      MTextView endDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (endDateTextView == null) {
        break missingId;
      }

      id = R.id.endTimeTextView;
      MTextView endTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTextView == null) {
        break missingId;
      }

      // Looked up under the snake_case id note_category_icon, unlike the field name; note_icon
      // maps to noteIcon the same way.
      id = R.id.note_category_icon;
      AppCompatImageView noteCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteCategoryIcon == null) {
        break missingId;
      }

      id = R.id.note_icon;
      AppCompatImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.paidIcon;
      AppCompatImageView paidIcon = ViewBindings.findChildViewById(rootView, id);
      if (paidIcon == null) {
        break missingId;
      }

      id = R.id.paidTextView;
      MTextView paidTextView = ViewBindings.findChildViewById(rootView, id);
      if (paidTextView == null) {
        break missingId;
      }

      id = R.id.remainingTimeTextView;
      MTextView remainingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeTextView == null) {
        break missingId;
      }

      id = R.id.startDateTextView;
      MTextView startDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.startTimeTextView;
      MTextView startTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTextView == null) {
        break missingId;
      }

      id = R.id.timeLeftTextView;
      MTextView timeLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftTextView == null) {
        break missingId;
      }

      id = R.id.tvNote;
      MTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.vehicleIcon;
      AppCompatImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.vehicleLabelTextView;
      MTextView vehicleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLabelTextView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ParkingTicketBodyContentLayoutBinding((LinearLayout) rootView, categoryNoteText,
          endDateTextView, endTimeTextView, noteCategoryIcon, noteIcon, paidIcon, paidTextView,
          remainingTimeTextView, startDateTextView, startTimeTextView, timeLeftTextView, tvNote,
          vehicleIcon, vehicleLabelTextView);
    }
    // id still holds the value set just before the failed lookup. For example, with
    // endTimeTextView missing the message ends in id/endTimeTextView, and the eleven views after
    // it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
