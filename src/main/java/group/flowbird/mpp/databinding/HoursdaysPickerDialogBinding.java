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
 * A view that displays a main layout for a hours/days picker dialog. It contains two WheelView
 * for displaying and selecting hours and days.
 */
public final class HoursdaysPickerDialogBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A WheelView for displaying days.
   */
  @NonNull
  public final WheelView mainWvDays;

  /**
   * A WheelView for displaying hours.
   */
  @NonNull
  public final WheelView mainWvHours;

  public HoursdaysPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView mainWvDays, @NonNull WheelView mainWvHours) {
    this.rootView = rootView;
    this.mainWvDays = mainWvDays;
    this.mainWvHours = mainWvHours;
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
  public static HoursdaysPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout params here. Attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.hoursdays_picker_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the layout without a parent and binds it.
   */
  @NonNull
  public static HoursdaysPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an inflated {@link View} to a new {@link HoursdaysPickerDialogBinding}. Throws
   * {@link NullPointerException} if a required child view is missing.
   */
  @NonNull
  public static HoursdaysPickerDialogBinding bind(@NonNull View view) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Days are looked up before hours. If both are missing, the error names main_wv_days.
    missingId: {
      id = R.id.main_wv_days;
      WheelView mainWvDays = ViewBindings.findChildViewById(view, id);
      if (mainWvDays == null) {
        break missingId;
      }

      id = R.id.main_wv_hours;
      WheelView mainWvHours = ViewBindings.findChildViewById(view, id);
      if (mainWvHours == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new HoursdaysPickerDialogBinding((LinearLayout) view, mainWvDays, mainWvHours);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
