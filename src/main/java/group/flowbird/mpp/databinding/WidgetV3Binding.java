/*
 * Binds the widget_v3 layout: a FrameLayout root over twenty-seven child views. Among them are
 * text labels and values, a Chronometer, a timeline ProgressBar, three Buttons, images and the
 * nested layouts that group them. The inflate overloads load the layout and pass its root to bind,
 * which resolves the children by id one after another in field order. bind either returns a
 * binding with every reference filled or throws at the first id it cannot find. Once built, a
 * binding holds only final references, so each field keeps pointing at the same view for the
 * binding's lifetime.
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

public final class WidgetV3Binding implements ViewBinding {
  /**
   * rootView is the view handed to bind, narrowed to FrameLayout; getRoot returns this same
   * object, and it is not one of the twenty-seven views looked up by id.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carLabel;

  @NonNull
  public final TextView carPlate;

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

  @NonNull
  public final Button extendButton;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView idLogo;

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
   * Arguments are stored as given with no checks; going through bind is what ensures that none of
   * them is null.
   */
  public WidgetV3Binding(@NonNull FrameLayout rootView, @NonNull ImageView carImage,
      @NonNull TextView carLabel, @NonNull TextView carPlate, @NonNull Chronometer chronometer,
      @NonNull TextView endTimeLabel, @NonNull TextView endTimeValue,
      @NonNull TextView expirationTimeLabel, @NonNull TextView expirationTimeValue,
      @NonNull Button extendButton, @NonNull FrameLayout frame, @NonNull ImageView idLogo,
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
    this.frame = frame;
    this.idLogo = idLogo;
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached and its
    // root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view itself, so it returns the
    // inflated root instead of parent while still taking layout params from a non-null parent.
    View root = inflater.inflate(R.layout.widget_v3, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers asking for attachment must
      // supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetV3Binding bind(@NonNull View rootView) {
    int id;
    // Because id is updated just before each lookup, a break out of this labeled block leaves it
    // holding the id that failed. For example, if the first three views resolve but chronometer
    // does not, the exception names chronometer's resource and the remaining twenty-three lookups
    // never run.
    missingId: {
      id = R.id.carImage;
      // findChildViewById walks the child subtrees of rootView in order and never tests rootView
      // itself. It returns null when rootView is not a ViewGroup and picks the first view in that
      // order when an id repeats.
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.carLabel;
      TextView carLabel = ViewBindings.findChildViewById(rootView, id);
      if (carLabel == null) {
        break missingId;
      }

      id = R.id.carPlate;
      TextView carPlate = ViewBindings.findChildViewById(rootView, id);
      if (carPlate == null) {
        break missingId;
      }

      id = R.id.chronometer;
      // The found view is cast to Chronometer on assignment, so a different view type carrying
      // this id throws ClassCastException instead of reaching the missing-view message.
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.endTimeLabel;
      TextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.endTimeValue;
      TextView endTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (endTimeValue == null) {
        break missingId;
      }

      id = R.id.expirationTimeLabel;
      TextView expirationTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (expirationTimeLabel == null) {
        break missingId;
      }

      id = R.id.expirationTimeValue;
      TextView expirationTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (expirationTimeValue == null) {
        break missingId;
      }

      id = R.id.extendButton;
      Button extendButton = ViewBindings.findChildViewById(rootView, id);
      if (extendButton == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.idLogo;
      ImageView idLogo = ViewBindings.findChildViewById(rootView, id);
      if (idLogo == null) {
        break missingId;
      }

      id = R.id.idLogoMessage;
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

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.posAddress;
      TextView posAddress = ViewBindings.findChildViewById(rootView, id);
      if (posAddress == null) {
        break missingId;
      }

      id = R.id.posImage;
      ImageView posImage = ViewBindings.findChildViewById(rootView, id);
      if (posImage == null) {
        break missingId;
      }

      id = R.id.posZone;
      TextView posZone = ViewBindings.findChildViewById(rootView, id);
      if (posZone == null) {
        break missingId;
      }

      id = R.id.remainingTimeLayout;
      LinearLayout remainingTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeLayout == null) {
        break missingId;
      }

      id = R.id.stopButton;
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

      id = R.id.thirdButton;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.timelineProgressBar;
      ProgressBar timelineProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timelineProgressBar == null) {
        break missingId;
      }

      id = R.id.widgetLayout;
      // widgetLayout is checked last, so reaching the constructor call below means all
      // twenty-seven lookups returned non-null views.
      LinearLayout widgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; for any other root type bind
      // throws ClassCastException after all lookups have passed.
      return new WidgetV3Binding((FrameLayout) rootView, carImage, carLabel, carPlate, chronometer,
          endTimeLabel, endTimeValue, expirationTimeLabel, expirationTimeValue, extendButton, frame,
          idLogo, idLogoMessage, infoLayout, infoVehicle, layoutButtons, message, messageLayout,
          posAddress, posImage, posZone, remainingTimeLayout, stopButton, textCarInfoArInfo,
          textInfoPosInfo, thirdButton, timelineProgressBar, widgetLayout);
    }
    // Only a break reaches here; getResourceName turns the numeric id into its package:type/name
    // form so the message names the view as written in resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that name by concat, and the failure surfaces as
    // a NullPointerException to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
