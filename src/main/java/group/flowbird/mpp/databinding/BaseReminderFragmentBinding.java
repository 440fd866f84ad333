/*
 * Binds the views of the base_reminder_fragment layout to typed, final fields so callers reach
 * each child without their own id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up fourteen children by id and wraps the header and tool_bar views
 * in their own bindings, then hands everything to the constructor. A binding is returned only when
 * every lookup succeeds. Otherwise bind throws, naming the first id that was not found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.DetailField;
import group.flowbird.mpp.views.viewFields.InfoCheckBox;

/**
 * Each field is final and set once by the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class BaseReminderFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final InfoCheckBox cbRecurrentReminder;

  @NonNull
  public final InfoCheckBox cbReminderBeforeExpiry;

  @NonNull
  public final InfoCheckBox cbSummaryOfParking;

  /**
   * Holds a HeaderBinding built over the view with id headerTextView, not the view itself, so the
   * header's own children are reached through this nested binding.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final LinearLayout parkingActionContainer;

  @NonNull
  public final DetailField recurrentHourlyField;

  @NonNull
  public final ScrollView reminderContainer;

  @NonNull
  public final DetailField reminderHourlyField;

  @NonNull
  public final DetailField reminderLongTermField;

  /**
   * Nested binding for the view with id tool_bar; the field name differs from that id, so search
   * layouts for tool_bar.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvAdditionalFee;

  @NonNull
  public final MTextView tvNoAccessGranted;

  @NonNull
  public final MTextView tvParkingActionConfirmation;

  @NonNull
  public final MTextView tvParkingActionReminder;

  /**
   * Stores the references as given and checks none of them; bind is the path that looks each one
   * up and rejects a missing view before calling this.
   */
  public BaseReminderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull InfoCheckBox cbRecurrentReminder, @NonNull InfoCheckBox cbReminderBeforeExpiry,
      @NonNull InfoCheckBox cbSummaryOfParking, @NonNull HeaderBinding headerTextView,
      @NonNull LinearLayout parkingActionContainer, @NonNull DetailField recurrentHourlyField,
      @NonNull ScrollView reminderContainer, @NonNull DetailField reminderHourlyField,
      @NonNull DetailField reminderLongTermField, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView tvAdditionalFee, @NonNull MTextView tvNoAccessGranted,
      @NonNull MTextView tvParkingActionConfirmation, @NonNull MTextView tvParkingActionReminder) {
    this.rootView = rootView;
    this.cbRecurrentReminder = cbRecurrentReminder;
    this.cbReminderBeforeExpiry = cbReminderBeforeExpiry;
    this.cbSummaryOfParking = cbSummaryOfParking;
    this.headerTextView = headerTextView;
    this.parkingActionContainer = parkingActionContainer;
    this.recurrentHourlyField = recurrentHourlyField;
    this.reminderContainer = reminderContainer;
    this.reminderHourlyField = reminderHourlyField;
    this.reminderLongTermField = reminderLongTermField;
    this.toolbar = toolbar;
    this.tvAdditionalFee = tvAdditionalFee;
    this.tvNoAccessGranted = tvNoAccessGranted;
    this.tvParkingActionConfirmation = tvParkingActionConfirmation;
    this.tvParkingActionReminder = tvParkingActionReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseReminderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params. attachToRoot
    // stays false so the returned view is the layout's own root, which bind needs, and not the
    // parent.
    View root = inflater.inflate(R.layout.base_reminder_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseReminderFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below. Reaching the return inside it
    // means all fourteen views were found.
    missingId: {
      id = R.id.cb_recurrent_reminder;
      // findChildViewById is generic, so the cast to InfoCheckBox happens at this assignment; a
      // view of another class with this id fails here with ClassCastException.
      InfoCheckBox cbRecurrentReminder = ViewBindings.findChildViewById(rootView, id);
      if (cbRecurrentReminder == null) {
        break missingId;
      }

      id = R.id.cb_reminder_before_expiry;
      InfoCheckBox cbReminderBeforeExpiry = ViewBindings.findChildViewById(rootView, id);
      if (cbReminderBeforeExpiry == null) {
        break missingId;
      }

      id = R.id.cb_summary_of_parking;
      InfoCheckBox cbSummaryOfParking = ViewBindings.findChildViewById(rootView, id);
      if (cbSummaryOfParking == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // HeaderBinding.bind runs on the found view at once, so a view missing inside the header
      // fails here, before any later id is checked.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.parkingActionContainer;
      LinearLayout parkingActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (parkingActionContainer == null) {
        break missingId;
      }

      id = R.id.recurrentHourlyField;
      DetailField recurrentHourlyField = ViewBindings.findChildViewById(rootView, id);
      if (recurrentHourlyField == null) {
        break missingId;
      }

      id = R.id.reminderContainer;
      ScrollView reminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderContainer == null) {
        break missingId;
      }

      id = R.id.reminderHourlyField;
      DetailField reminderHourlyField = ViewBindings.findChildViewById(rootView, id);
      if (reminderHourlyField == null) {
        break missingId;
      }

      id = R.id.reminderLongTermField;
      DetailField reminderLongTermField = ViewBindings.findChildViewById(rootView, id);
      if (reminderLongTermField == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View tool_bar = ViewBindings.findChildViewById(rootView, id);
      if (tool_bar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(tool_bar);

      id = R.id.tvAdditionalFee;
      MTextView tvAdditionalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalFee == null) {
        break missingId;
      }

      id = R.id.tvNoAccessGranted;
      MTextView tvNoAccessGranted = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccessGranted == null) {
        break missingId;
      }

      id = R.id.tvParkingActionConfirmation;
      MTextView tvParkingActionConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingActionConfirmation == null) {
        break missingId;
      }

      id = R.id.tvParkingActionReminder;
      MTextView tvParkingActionReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingActionReminder == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with ClassCastException.
      return new BaseReminderFragmentBinding((LinearLayout) rootView, cbRecurrentReminder,
          cbReminderBeforeExpiry, cbSummaryOfParking, binding_headerTextView, parkingActionContainer,
          recurrentHourlyField, reminderContainer, reminderHourlyField, reminderLongTermField,
          binding_toolbar, tvAdditionalFee, tvNoAccessGranted, tvParkingActionConfirmation,
          tvParkingActionReminder);
    }
    // Example: if every lookup up to parkingActionContainer succeeds but recurrentHourlyField is
    // absent, id still holds R.id.recurrentHourlyField, and its full resource name is what the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
