/*
 * Binds the ticket actions body layout, a LinearLayout root, to typed fields for its auto-renew
 * switch and divider, the action button container, and the extend, stop, update-plate,
 * cancel-connection and pedestrian-door buttons, plus two spacer views. inflate builds the tree
 * from the layout resource and passes the root to bind. bind looks up the ten children in a fixed
 * order and, at the first one that is absent, stops and throws a NullPointerException naming that
 * id. All fields are final and set once by the constructor.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.views.MMaterialButton;

public final class ParkingTicketActionsBodyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class under this id is accepted; the same holds for
   * firstSpace and secondSpace.
   */
  @NonNull
  public final View autoRenewDivider;

  @NonNull
  public final MSwitch autoRenewSwitch;

  @NonNull
  public final LinearLayout buttonsActionLl;

  @NonNull
  public final MMaterialButton cancelConnectionButton;

  @NonNull
  public final MButton extendButton;

  @NonNull
  public final View firstSpace;

  @NonNull
  public final MMaterialButton pedestrianDoor;

  @NonNull
  public final View secondSpace;

  @NonNull
  public final MButton stopButton;

  @NonNull
  public final MButton updatePlateButton;

  public ParkingTicketActionsBodyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View autoRenewDivider, @NonNull MSwitch autoRenewSwitch,
      @NonNull LinearLayout buttonsActionLl, @NonNull MMaterialButton cancelConnectionButton,
      @NonNull MButton extendButton, @NonNull View firstSpace,
      @NonNull MMaterialButton pedestrianDoor, @NonNull View secondSpace,
      @NonNull MButton stopButton, @NonNull MButton updatePlateButton) {
    this.rootView = rootView;
    this.autoRenewDivider = autoRenewDivider;
    this.autoRenewSwitch = autoRenewSwitch;
    this.buttonsActionLl = buttonsActionLl;
    this.cancelConnectionButton = cancelConnectionButton;
    this.extendButton = extendButton;
    this.firstSpace = firstSpace;
    this.pedestrianDoor = pedestrianDoor;
    this.secondSpace = secondSpace;
    this.stopButton = stopButton;
    this.updatePlateButton = updatePlateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingTicketActionsBodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingTicketActionsBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching happens by hand below.
    // attachToParent true therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.parking_ticket_actions_body_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingTicketActionsBodyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.autoRenewDivider;
      View autoRenewDivider = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewDivider == null) {
        break missingId;
      }

      id = R.id.autoRenewSwitch;
      // The generic lookup casts to the declared type, so a view of another class under this id
      // fails with ClassCastException instead of the missing-id message.
      MSwitch autoRenewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewSwitch == null) {
        break missingId;
      }

      id = R.id.buttonsActionLl;
      LinearLayout buttonsActionLl = ViewBindings.findChildViewById(rootView, id);
      if (buttonsActionLl == null) {
        break missingId;
      }

      id = R.id.cancelConnectionButton;
      MMaterialButton cancelConnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelConnectionButton == null) {
        break missingId;
      }

      id = R.id.extendButton;
      MButton extendButton = ViewBindings.findChildViewById(rootView, id);
      if (extendButton == null) {
        break missingId;
      }

      id = R.id.firstSpace;
      View firstSpace = ViewBindings.findChildViewById(rootView, id);
      if (firstSpace == null) {
        break missingId;
      }

      id = R.id.pedestrianDoor;
      MMaterialButton pedestrianDoor = ViewBindings.findChildViewById(rootView, id);
      if (pedestrianDoor == null) {
        break missingId;
      }

      id = R.id.secondSpace;
      View secondSpace = ViewBindings.findChildViewById(rootView, id);
      if (secondSpace == null) {
        break missingId;
      }

      id = R.id.stopButton;
      MButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      // This is the last lookup; every earlier one has already succeeded by the time control
      // reaches it.
      id = R.id.updatePlateButton;
      MButton updatePlateButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePlateButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException even though every child was found.
      return new ParkingTicketActionsBodyLayoutBinding((LinearLayout) rootView, autoRenewDivider,
          autoRenewSwitch, buttonsActionLl, cancelConnectionButton, extendButton, firstSpace,
          pedestrianDoor, secondSpace, stopButton, updatePlateButton);
    }
    // id holds the failing lookup's id; for example, a missing stop button gives a message ending
    // in id/stopButton. getResourceName itself throws if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
