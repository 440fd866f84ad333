/*
 * Wraps the small parking-time notification layout so callers get its chronometer, expiration
 * labels, progress bar and containers as typed final fields without doing their own id lookups.
 * Either inflate overload builds the layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order, then either builds the binding or throws naming the first
 * id it could not find. An instance holds only these view references and never changes after
 * construction.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class NotificationParkingTimeSmallBinding implements ViewBinding {
  /**
   * This is the inflated root view itself rather than a child found by id, and it is what getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView expirationTimeLabel;

  @NonNull
  public final TextView expirationTimeValue;

  @NonNull
  public final FrameLayout frameTime;

  @NonNull
  public final ProgressBar timelineProgressBar;

  @NonNull
  public final RelativeLayout widgetLayout;

  /**
   * Only stores the given references; the views are not checked here, so any null or mismatch must
   * be ruled out by the caller, as bind does.
   */
  public NotificationParkingTimeSmallBinding(@NonNull FrameLayout rootLayout,
      @NonNull Chronometer chronometer, @NonNull TextView expirationTimeLabel,
      @NonNull TextView expirationTimeValue, @NonNull FrameLayout frameTime,
      @NonNull ProgressBar timelineProgressBar, @NonNull RelativeLayout widgetLayout) {
    this.rootLayout = rootLayout;
    this.chronometer = chronometer;
    this.expirationTimeLabel = expirationTimeLabel;
    this.expirationTimeValue = expirationTimeValue;
    this.frameTime = frameTime;
    this.timelineProgressBar = timelineProgressBar;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static NotificationParkingTimeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationParkingTimeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from the parent's type, yet still return the layout root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.notification_parking_time_small, parent, false);
    // attachToParent true needs a non-null parent; the root is added before bind runs, so it is
    // already in the parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationParkingTimeSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it at the failing view: with the
      // chronometer found but expiration_time_label missing, the exception names
      // expiration_time_label and the later ids are never searched.
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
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

      id = R.id.frame_time;
      FrameLayout frameTime = ViewBindings.findChildViewById(rootView, id);
      if (frameTime == null) {
        break missingId;
      }

      id = R.id.timeline_progress_bar;
      ProgressBar timelineProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timelineProgressBar == null) {
        break missingId;
      }

      id = R.id.widget_layout;
      RelativeLayout widgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type raises
      // ClassCastException here, after every child was found.
      return new NotificationParkingTimeSmallBinding((FrameLayout) rootView, chronometer,
          expirationTimeLabel, expirationTimeValue, frameTime, timelineProgressBar, widgetLayout);
    }
    // getResourceName turns the integer id into its package:type/entry name, which is easier to
    // read in the crash message than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
