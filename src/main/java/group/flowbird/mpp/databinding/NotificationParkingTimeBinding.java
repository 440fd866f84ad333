/*
 * Inflates the notification_parking_time layout and exposes 25 of its descendant views, plus the
 * FrameLayout root, as final fields. The fields are plain widgets (text views, images, buttons,
 * layouts, a Chronometer and a ProgressBar); no included layout gets a nested binding. bind looks
 * the 25 ids up one by one in alphabetical field order. The first absent id aborts construction
 * with a NullPointerException naming it, so bind never returns a partly filled binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class NotificationParkingTimeBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout, cast from the inflated root in bind; getRoot
   * returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Some ids use underscores and some camel case, but the fields use camel case either way:
   * carImage comes from R.id.car_image, while infoLayout comes from R.id.infoLayout.
   */
  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carLabel;

  @NonNull
  public final TextView carPlate;

  /**
   * Stored as found; bind does not start, stop or set a base time on it.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView endTimeLabel;

  @NonNull
  public final TextView endTimeValue;

  @NonNull
  public final TextView expirationTimeLabel;

  @NonNull
  public final TextView expirationTimeValue;

  /**
   * extendButton, stopButton and thirdButton are plain Button views; click handling is left to the
   * code that uses this binding.
   */
  @NonNull
  public final Button extendButton;

  @NonNull
  public final ImageView idLogoMessage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout infoVehicle;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView posAddress;

  @NonNull
  public final ImageView posImage;

  @NonNull
  public final TextView posZone;

  @NonNull
  public final LinearLayout remainingTimeLayout;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final LinearLayout textCarInfoArInfo;

  @NonNull
  public final LinearLayout textInfoPosInfo;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final ProgressBar timelineProgressBar;

  @NonNull
  public final LinearLayout widgetLayout;

  /**
   * Arguments follow field order, and bind passes them in that order. Adding a view means updating
   * the fields, this signature and the call in bind together.
   */
  public NotificationParkingTimeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView carImage, @NonNull TextView carLabel, @NonNull TextView carPlate,
      @NonNull Chronometer chronometer, @NonNull TextView endTimeLabel,
      @NonNull TextView endTimeValue, @NonNull TextView expirationTimeLabel,
      @NonNull TextView expirationTimeValue, @NonNull Button extendButton,
      @NonNull ImageView idLogoMessage, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout infoVehicle, @NonNull LinearLayout layoutButtons,
      @NonNull TextView message, @NonNull RelativeLayout messageLayout,
      @NonNull TextView posAddress, @NonNull ImageView posImage, @NonNull TextView posZone,
      @NonNull LinearLayout remainingTimeLayout, @NonNull Button stopButton,
      @NonNull LinearLayout textCarInfoArInfo, @NonNull LinearLayout textInfoPosInfo,
      @NonNull Button thirdButton, @NonNull ProgressBar timelineProgressBar,
      @NonNull LinearLayout widgetLayout) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.carLabel = carLabel;
    this.carPlate = carPlate;
    this.chronometer = chronometer;
    this.endTimeLabel = endTimeLabel;
    this.endTimeValue = endTimeValue;
    this.expirationTimeLabel = expirationTimeLabel;
    this.expirationTimeValue = expirationTimeValue;
    this.extendButton = extendButton;
    this.idLogoMessage = idLogoMessage;
    this.infoLayout = infoLayout;
    this.infoVehicle = infoVehicle;
    this.layoutButtons = layoutButtons;
    this.message = message;
    this.messageLayout = messageLayout;
    this.posAddress = posAddress;
    this.posImage = posImage;
    this.posZone = posZone;
    this.remainingTimeLayout = remainingTimeLayout;
    this.stopButton = stopButton;
    this.textCarInfoArInfo = textCarInfoArInfo;
    this.textInfoPosInfo = textInfoPosInfo;
    this.thirdButton = thirdButton;
    this.timelineProgressBar = timelineProgressBar;
    this.widgetLayout = widgetLayout;
  }

  /**
   * Returns the FrameLayout-typed root, so callers need no cast when adding it to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller must attach the returned root itself
   * if it belongs in a hierarchy.
   */
  @NonNull
  public static NotificationParkingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationParkingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only provides layout params, and the manual
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_parking_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationParkingTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup, so when a break happens it still holds the id that
      // returned null.
      id = R.id.car_image;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.car_label;
      TextView carLabel = ViewBindings.findChildViewById(rootView, id);
      if (carLabel == null) {
        break missingId;
      }

      id = R.id.car_plate;
      TextView carPlate = ViewBindings.findChildViewById(rootView, id);
      if (carPlate == null) {
        break missingId;
      }

      // Lookups are typed by the variable's declared type. A view with this id of another class
      // would surface as a ClassCastException, not through the missing-id path.
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.end_time_label;
      TextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.end_time_value;
      TextView endTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (endTimeValue == null) {
        break missingId;
      }

      id = R.id.expiration_time_label;
      TextView expirationTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (expirationTimeLabel == null) {
        break missingId;
      }

      id = R.id.expiration_time_value;
      TextView expirationTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (expirationTimeValue == null) {
        break missingId;
      }

      // Example: if every view before this one exists but extend_button is missing, the break
      // skips the remaining 16 lookups and the message names the extend_button id.
      id = R.id.extend_button;
      Button extendButton = ViewBindings.findChildViewById(rootView, id);
      if (extendButton == null) {
        break missingId;
      }

      id = R.id.id_logo_message;
      ImageView idLogoMessage = ViewBindings.findChildViewById(rootView, id);
      if (idLogoMessage == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.infoVehicle;
      LinearLayout infoVehicle = ViewBindings.findChildViewById(rootView, id);
      if (infoVehicle == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      // message and messageLayout are separate lookups; finding the text view does not imply its
      // container was found.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_layout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.pos_address;
      TextView posAddress = ViewBindings.findChildViewById(rootView, id);
      if (posAddress == null) {
        break missingId;
      }

      id = R.id.pos_image;
      ImageView posImage = ViewBindings.findChildViewById(rootView, id);
      if (posImage == null) {
        break missingId;
      }

      id = R.id.pos_zone;
      TextView posZone = ViewBindings.findChildViewById(rootView, id);
      if (posZone == null) {
        break missingId;
      }

      id = R.id.remaining_time_layout;
      LinearLayout remainingTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeLayout == null) {
        break missingId;
      }

      id = R.id.stop_button;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.textCarInfoArInfo;
      LinearLayout textCarInfoArInfo = ViewBindings.findChildViewById(rootView, id);
      if (textCarInfoArInfo == null) {
        break missingId;
      }

      id = R.id.textInfoPosInfo;
      LinearLayout textInfoPosInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfoPosInfo == null) {
        break missingId;
      }

      id = R.id.third_button;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // The ProgressBar is only located here; its range and progress are left as the layout
      // defines them.
      id = R.id.timelineProgressBar;
      ProgressBar timelineProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timelineProgressBar == null) {
        break missingId;
      }

      // Last lookup; passing it means all 25 views were found and the constructor below can run.
      id = R.id.widget_layout;
      LinearLayout widgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root; another type throws ClassCastException even
      // after all lookups succeeded.
      return new NotificationParkingTimeBinding((FrameLayout) rootView, carImage, carLabel, carPlate,
          chronometer, endTimeLabel, endTimeValue, expirationTimeLabel, expirationTimeValue,
          extendButton, idLogoMessage, infoLayout, infoVehicle, layoutButtons, message,
          messageLayout, posAddress, posImage, posZone, remainingTimeLayout, stopButton,
          textCarInfoArInfo, textInfoPosInfo, thirdButton, timelineProgressBar, widgetLayout);
    }
    // getResourceName turns the integer id into a full name of the form package:id/entry, so the
    // message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
