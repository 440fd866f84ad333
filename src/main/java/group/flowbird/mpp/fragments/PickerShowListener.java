/*
 * Dialog show listener that runs an on-show routine from one of three picker dialog classes when
 * an AlertDialog appears, chosen by branch. The fragment is stored as
 * DynamicUiParamsDialogFragment and downcast to the specific picker type inside onShow.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment;

public final class PickerShowListener implements DialogInterface.OnShowListener {
    public final int branch;
    public final AlertDialog dialog;
    /**
     * Must be the picker class that matches the branch. A mismatch throws ClassCastException when
     * the dialog is shown, not when the listener is built.
     */
    public final DynamicUiParamsDialogFragment fragment;

    public PickerShowListener(AlertDialog alertDialog, DynamicUiParamsDialogFragment dynamicUiParamsDialogFragment, int branch) {
        this.branch = branch;
        this.dialog = alertDialog;
        this.fragment = dynamicUiParamsDialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.branch) {
            case 0:
                HoursDaysPickerDialog.onDialogShown(this.dialog, (HoursDaysPickerDialog) this.fragment, dialogInterface);
                return;
            case 1:
                HoursMinutesPickerDialog.styleButtonsOnShow(this.dialog, (HoursMinutesPickerDialog) this.fragment, dialogInterface);
                return;
            // Branch 2 and any value other than 0 or 1 are treated as the minutes picker.
            default:
                MinutesPickerDialog.onDialogShown(this.dialog, (MinutesPickerDialog) this.fragment, dialogInterface);
                return;
        }
    }
}
