/*
 * Binds the views of the navitia_journey_date_time_dialog_fragment layout to typed fields. inflate
 * builds the view tree from that layout and hands its root to bind. bind looks up fourteen child
 * views by ID, then passes them, with the root cast to ConstraintLayout, to the constructor. The
 * field references are fixed once built, and a missing view stops binding with a
 * NullPointerException that names the first ID it could not find.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Every field is final and set once in the constructor, so a binding describes one inflated view
 * tree for its whole life. A new tree needs a new bind call.
 */
public final class NavitiaJourneyDateTimeDialogFragmentBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout after all children are found, so a root of
   * another type makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDateTimeDialogCancel;

  @NonNull
  public final MaterialButton buttonDateTimeDialogNow;

  @NonNull
  public final MaterialButton buttonDateTimeDialogOk;

  @NonNull
  public final DatePicker datePickerDateTimeDialog;

  @NonNull
  public final LinearLayout linearLayoutDateTimeDialogCalendar;

  @NonNull
  public final LinearLayout linearLayoutDateTimeDialogTime;

  @NonNull
  public final MaterialButton materialButtonDateTimeDialogSwitchToCalendar;

  @NonNull
  public final MaterialButton materialButtonDateTimeDialogSwitchToTime;

  @NonNull
  public final TextView textViewDateTimeDialogArrival;

  @NonNull
  public final TextView textViewDateTimeDialogDeparture;

  @NonNull
  public final TimePicker timePickerDateTimeDialog;

  @NonNull
  public final View viewDateTimeDialogDepartureArrivalBackground;

  @NonNull
  public final View viewDateTimeDialogHeaderBackground;

  @NonNull
  public final View viewDateTimeDialogSelected;

  /**
   * Takes views that bind has already found and does no lookup or null check of its own. Anyone
   * building a binding by hand must pass the matching views.
   */
  public NavitiaJourneyDateTimeDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDateTimeDialogCancel,
      @NonNull MaterialButton buttonDateTimeDialogNow, @NonNull MaterialButton buttonDateTimeDialogOk,
      @NonNull DatePicker datePickerDateTimeDialog,
      @NonNull LinearLayout linearLayoutDateTimeDialogCalendar,
      @NonNull LinearLayout linearLayoutDateTimeDialogTime,
      @NonNull MaterialButton materialButtonDateTimeDialogSwitchToCalendar,
      @NonNull MaterialButton materialButtonDateTimeDialogSwitchToTime,
      @NonNull TextView textViewDateTimeDialogArrival, @NonNull TextView textViewDateTimeDialogDeparture,
      @NonNull TimePicker timePickerDateTimeDialog, @NonNull View viewDateTimeDialogDepartureArrivalBackground,
      @NonNull View viewDateTimeDialogHeaderBackground, @NonNull View viewDateTimeDialogSelected) {
    this.rootView = rootView;
    this.buttonDateTimeDialogCancel = buttonDateTimeDialogCancel;
    this.buttonDateTimeDialogNow = buttonDateTimeDialogNow;
    this.buttonDateTimeDialogOk = buttonDateTimeDialogOk;
    this.datePickerDateTimeDialog = datePickerDateTimeDialog;
    this.linearLayoutDateTimeDialogCalendar = linearLayoutDateTimeDialogCalendar;
    this.linearLayoutDateTimeDialogTime = linearLayoutDateTimeDialogTime;
    this.materialButtonDateTimeDialogSwitchToCalendar = materialButtonDateTimeDialogSwitchToCalendar;
    this.materialButtonDateTimeDialogSwitchToTime = materialButtonDateTimeDialogSwitchToTime;
    this.textViewDateTimeDialogArrival = textViewDateTimeDialogArrival;
    this.textViewDateTimeDialogDeparture = textViewDateTimeDialogDeparture;
    this.timePickerDateTimeDialog = timePickerDateTimeDialog;
    this.viewDateTimeDialogDepartureArrivalBackground = viewDateTimeDialogDepartureArrivalBackground;
    this.viewDateTimeDialogHeaderBackground = viewDateTimeDialogHeaderBackground;
    this.viewDateTimeDialogSelected = viewDateTimeDialogSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This form passes no parent, so the root gets no layout parameters from a parent and stays
   * detached.
   */
  @NonNull
  public static NavitiaJourneyDateTimeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyDateTimeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for the
    // root from the parent's type, while leaving the actual attaching to the code below.
    View root = inflater.inflate(R.layout.navitia_journey_date_time_dialog_fragment, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyDateTimeDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps past the return to the lines after this block, with id still holding the ID
    // that failed. For example, if the three buttons are found but the date picker is not, id
    // equals R.id.date_picker_date_time_dialog and the lookups after it never run.
    missingId: {
      id = R.id.button_date_time_dialog_cancel;
      // findChildViewById returns null when no view under rootView has the ID. Its generic result
      // is cast to the declared type, so a view of another class under this ID fails with
      // ClassCastException instead of the missing-view error.
      MaterialButton buttonDateTimeDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateTimeDialogCancel == null) {
        break missingId;
      }

      id = R.id.button_date_time_dialog_now;
      MaterialButton buttonDateTimeDialogNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateTimeDialogNow == null) {
        break missingId;
      }

      id = R.id.button_date_time_dialog_ok;
      MaterialButton buttonDateTimeDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateTimeDialogOk == null) {
        break missingId;
      }

      id = R.id.date_picker_date_time_dialog;
      DatePicker datePickerDateTimeDialog = ViewBindings.findChildViewById(rootView, id);
      if (datePickerDateTimeDialog == null) {
        break missingId;
      }

      id = R.id.linear_layout_date_time_dialog_calendar;
      LinearLayout linearLayoutDateTimeDialogCalendar = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDateTimeDialogCalendar == null) {
        break missingId;
      }

      id = R.id.linear_layout_date_time_dialog_time;
      LinearLayout linearLayoutDateTimeDialogTime = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDateTimeDialogTime == null) {
        break missingId;
      }

      id = R.id.material_button_date_time_dialog_switch_to_calendar;
      MaterialButton materialButtonDateTimeDialogSwitchToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDateTimeDialogSwitchToCalendar == null) {
        break missingId;
      }

      id = R.id.material_button_date_time_dialog_switch_to_time;
      MaterialButton materialButtonDateTimeDialogSwitchToTime = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDateTimeDialogSwitchToTime == null) {
        break missingId;
      }

      id = R.id.text_view_date_time_dialog_arrival;
      TextView textViewDateTimeDialogArrival = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTimeDialogArrival == null) {
        break missingId;
      }

      id = R.id.text_view_date_time_dialog_departure;
      TextView textViewDateTimeDialogDeparture = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTimeDialogDeparture == null) {
        break missingId;
      }

      id = R.id.time_picker_date_time_dialog;
      TimePicker timePickerDateTimeDialog = ViewBindings.findChildViewById(rootView, id);
      if (timePickerDateTimeDialog == null) {
        break missingId;
      }

      id = R.id.view_date_time_dialog_departure_arrival_background;
      View viewDateTimeDialogDepartureArrivalBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewDateTimeDialogDepartureArrivalBackground == null) {
        break missingId;
      }

      id = R.id.view_date_time_dialog_header_background;
      View viewDateTimeDialogHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewDateTimeDialogHeaderBackground == null) {
        break missingId;
      }

      id = R.id.view_date_time_dialog_selected;
      View viewDateTimeDialogSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewDateTimeDialogSelected == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The arguments must follow the
      // constructor's parameter order, because several share a type and a swap would still
      // compile.
      return new NavitiaJourneyDateTimeDialogFragmentBinding((ConstraintLayout) rootView,
          buttonDateTimeDialogCancel, buttonDateTimeDialogNow, buttonDateTimeDialogOk,
          datePickerDateTimeDialog, linearLayoutDateTimeDialogCalendar,
          linearLayoutDateTimeDialogTime, materialButtonDateTimeDialogSwitchToCalendar,
          materialButtonDateTimeDialogSwitchToTime, textViewDateTimeDialogArrival,
          textViewDateTimeDialogDeparture, timePickerDateTimeDialog,
          viewDateTimeDialogDepartureArrivalBackground, viewDateTimeDialogHeaderBackground,
          viewDateTimeDialogSelected);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, for
    // example one ending in id/date_picker_date_time_dialog. It throws Resources.NotFoundException
    // if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
