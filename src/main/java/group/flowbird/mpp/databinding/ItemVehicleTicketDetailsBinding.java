/*
 * Binds the item_vehicle_ticket_details layout, a LinearLayout with a date text and a plate text,
 * to typed fields. The inflate overloads inflate and then call bind, which finds both children in
 * order and throws naming the first missing one.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemVehicleTicketDetailsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView dateText;

  @NonNull
  public final MTextView vehiclePlateText;

  public ItemVehicleTicketDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView dateText, @NonNull MTextView vehiclePlateText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.vehiclePlateText = vehiclePlateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own top view; attaching is done by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vehicle_ticket_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleTicketDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The return inside the block runs only when both views are found.
    missingId: {
      id = R.id.date_text;
      MTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.vehicle_plate_text;
      MTextView vehiclePlateText = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlateText == null) {
        break missingId;
      }

      return new ItemVehicleTicketDetailsBinding((LinearLayout) rootView, dateText,
          vehiclePlateText);
    }
    // When date_text is missing, id is R.id.date_text, vehicle_plate_text is never looked up, and
    // the message names package:id/date_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
