/*
 * Binds the time dialog layout. inflate creates the layout and passes the root to bind, which
 * finds the cancel and OK buttons and the time picker by id. It stores them with the root in final
 * public fields. bind fails with a NullPointerException naming the first view it cannot find,
 * checking cancel, then OK, then the picker.
 */
package com.garlato.navitia.sdk.engine.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.engine.design.R;

public final class NavitiaTimeDialogFragmentBinding implements ViewBinding {

  /**
   * Filled by casting the root in bind, so the layout's top view must be a CardView.
   */
  public final CardView rootView;

  @NonNull
  public final MaterialButton materialButtonTimeDialogCancel;

  @NonNull
  public final MaterialButton materialButtonTimeDialogOk;

  @NonNull
  public final TimePicker timePickerTimeDialog;

  public NavitiaTimeDialogFragmentBinding(@NonNull CardView rootView,
      @NonNull MaterialButton materialButtonTimeDialogCancel,
      @NonNull MaterialButton materialButtonTimeDialogOk,
      @NonNull TimePicker timePickerTimeDialog) {
    this.rootView = rootView;
    this.materialButtonTimeDialogCancel = materialButtonTimeDialogCancel;
    this.materialButtonTimeDialogOk = materialButtonTimeDialogOk;
    this.timePickerTimeDialog = timePickerTimeDialog;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaTimeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaTimeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only contributes layout params; attaching follows below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.navitia_time_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaTimeDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here, leaving id set to the missing view's id for the message
    // below.
    missingId: {
      id = R.id.material_button_time_dialog_cancel;
      MaterialButton materialButtonTimeDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonTimeDialogCancel == null) {
        break missingId;
      }

      id = R.id.material_button_time_dialog_ok;
      MaterialButton materialButtonTimeDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonTimeDialogOk == null) {
        break missingId;
      }

      id = R.id.time_picker_time_dialog;
      TimePicker timePickerTimeDialog = ViewBindings.findChildViewById(rootView, id);
      if (timePickerTimeDialog == null) {
        break missingId;
      }

      return new NavitiaTimeDialogFragmentBinding((CardView) rootView,
          materialButtonTimeDialogCancel, materialButtonTimeDialogOk, timePickerTimeDialog);
    }
    // For example, a layout lacking the picker reports the resource name of
    // time_picker_time_dialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
