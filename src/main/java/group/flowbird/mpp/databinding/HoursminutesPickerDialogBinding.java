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
import group.flowbird.mpp.views.WheelView;

/**
 * A view that displays a layout for selecting a number of hours and minutes using WheelView widgets.
 */
public final class HoursminutesPickerDialogBinding implements ViewBinding {
  /**
   * The same LinearLayout as hoursMinutesPickerDialog, since both are the view passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout container for a WheelView displaying hours.
   */
  @NonNull
  public final LinearLayout hoursContainer;

  /**
   * The root LinearLayout view containing WheelView widgets for selecting hours and minutes.
   */
  @NonNull
  public final LinearLayout hoursMinutesPickerDialog;

  /**
   * A WheelView used for selecting the number of hours.
   */
  @NonNull
  public final WheelView mainWvHours;

  /**
   * A WheelView for selecting the main minutes.
   */
  @NonNull
  public final WheelView mainWvMinutes;

  /**
   * A container for WheelView widgets that allow users to select the number of minutes.
   */
  @NonNull
  public final LinearLayout minutesContainer;

  /**
   * No null checks are made here. bind calls this only after every required view has been found.
   */
  public HoursminutesPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hoursContainer, @NonNull LinearLayout hoursMinutesPickerDialog,
      @NonNull WheelView mainWvHours, @NonNull WheelView mainWvMinutes,
      @NonNull LinearLayout minutesContainer) {
    this.rootView = rootView;
    this.hoursContainer = hoursContainer;
    this.hoursMinutesPickerDialog = hoursMinutesPickerDialog;
    this.mainWvHours = mainWvHours;
    this.mainWvMinutes = mainWvMinutes;
    this.minutesContainer = minutesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it. The root is added to {@code parent} when
   * {@code attachToParent} is set, which then requires a non-null {@code parent}.
   */
  @NonNull
  public static HoursminutesPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout params. Adding it is left to the step
    // below, before bind runs.
    View root = inflater.inflate(R.layout.hoursminutes_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the layout without a parent and binds it.
   */
  @NonNull
  public static HoursminutesPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an inflated {@link View} to a new {@link HoursminutesPickerDialogBinding}. Throws
   * {@link NullPointerException} if a required child view is missing.
   */
  @NonNull
  public static HoursminutesPickerDialogBinding bind(@NonNull View view) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookup order decides which id is reported: hours_container, then main_wv_hours,
    // main_wv_minutes, minutes_container. Only the first missing one is named.
    missingId: {
      id = R.id.hours_container;
      LinearLayout hoursContainer = ViewBindings.findChildViewById(view, id);
      if (hoursContainer == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, because findChildViewById searches only
      // the root's children and never matches the root's own id. This field therefore cannot be
      // missing. A root that is not a LinearLayout throws ClassCastException here, before the
      // later lookups run.
      LinearLayout hoursMinutesPickerDialog = (LinearLayout) view;

      id = R.id.main_wv_hours;
      WheelView mainWvHours = ViewBindings.findChildViewById(view, id);
      if (mainWvHours == null) {
        break missingId;
      }

      id = R.id.main_wv_minutes;
      WheelView mainWvMinutes = ViewBindings.findChildViewById(view, id);
      if (mainWvMinutes == null) {
        break missingId;
      }

      id = R.id.minutes_container;
      LinearLayout minutesContainer = ViewBindings.findChildViewById(view, id);
      if (minutesContainer == null) {
        break missingId;
      }

      return new HoursminutesPickerDialogBinding((LinearLayout) view, hoursContainer,
          hoursMinutesPickerDialog, mainWvHours, mainWvMinutes, minutesContainer);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
