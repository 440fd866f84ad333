/*
 * Binds the parking ticket header layout, whose root is a RelativeLayout, to typed fields for a
 * location text, a facility name text and a position icon. inflate builds the tree from the layout
 * resource, and bind looks up the three children in order. bind throws a NullPointerException
 * naming the first one missing.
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

public final class ParkingTicketHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MTextView locationTextView;

  @NonNull
  public final MTextView parkFacilityNameTextView;

  @NonNull
  public final AppCompatImageView posIcon;

  public ParkingTicketHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView locationTextView, @NonNull MTextView parkFacilityNameTextView,
      @NonNull AppCompatImageView posIcon) {
    this.rootView = rootView;
    this.locationTextView = locationTextView;
    this.parkFacilityNameTextView = parkFacilityNameTextView;
    this.posIcon = posIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingTicketHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingTicketHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added to it only after
    // inflation.
    View root = inflater.inflate(R.layout.parking_ticket_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingTicketHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.locationTextView;
      MTextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.parkFacilityNameTextView;
      MTextView parkFacilityNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (parkFacilityNameTextView == null) {
        break missingId;
      }

      id = R.id.posIcon;
      AppCompatImageView posIcon = ViewBindings.findChildViewById(rootView, id);
      if (posIcon == null) {
        break missingId;
      }

      // Unlike the other ticket layouts, this root is cast to RelativeLayout, so the layout
      // resource must keep a RelativeLayout root or bind throws ClassCastException.
      return new ParkingTicketHeaderLayoutBinding((RelativeLayout) rootView, locationTextView,
          parkFacilityNameTextView, posIcon);
    }
    // For example, with posIcon absent both text views were already found, and the message ends in
    // id/posIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
