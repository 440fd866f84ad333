/*
 * Handles a click on a report dialog button by running an optional callback and then closing the
 * dialog held by the given wrapper.
 */
package app.feedback.dialog;

import android.content.DialogInterface;

import group.flowbird.mobile.feedback.sdk.client.dialog.StartReportDialog;
import group.flowbird.mobile.feedback.sdk.util.lambda.ReturnLambda;

public final class ReportDialogClickListener implements DialogInterface.OnClickListener {

    // Both modes run the callback and close the dialog.
    public final int mode;

    public final StartReportDialog dialog;

    public final ReturnLambda callback;

    public ReportDialogClickListener(StartReportDialog dialog, ReturnLambda callback, int mode){
        this.mode = mode;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A null callback is skipped, so the click then only closes the dialog.
        if(callback != null) {
            callback.execute();
        }
        // Dismissal comes after the callback, so the callback runs while the dialog is still
        // showing.
        dialog.dialog.dismiss();
    }
}
