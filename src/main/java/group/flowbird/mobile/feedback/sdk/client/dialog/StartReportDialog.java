package group.flowbird.mobile.feedback.sdk.client.dialog;

import app.feedback.dialog.ReportDialogClickListener;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import group.flowbird.mobile.feedback.sdk.R;
import group.flowbird.mobile.feedback.sdk.util.lambda.ReturnLambda;

import java.lang.ref.WeakReference;

/**
 * Alert report dialog
 */
public class StartReportDialog {
    /**
     * A weak reference keeps the context from being held alive by this object. Every method checks
     * it for null before use.
     */
    public final WeakReference<Context> contextRef;
    public AlertDialog dialog;

    public StartReportDialog(Context context) {
        this.contextRef = new WeakReference<>(context);

        // If the context is already gone, no dialog is built. A cleared reference never comes
        // back, so a non-null context here always means the dialog exists.
        if (this.getContext() == null) {
            return;
        }

        this.dialog = new AlertDialog.Builder(this.getContext(), R.style.feedbacksdk_alert_dialog).create();
        this.dialog.setTitle(R.string.help_us_make_this_app_better);
        this.dialog.setCancelable(true);
        // Back can dismiss the dialog, but a touch outside it cannot.
        this.dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Set the positive button
     *
     * @param lambda A lamdba which will run when the positive button is pressed
     */
    public void setPositiveAction(@Nullable ReturnLambda lambda) {
        if (this.getContext() == null) {
            return;
        }

        // The lambda may be null; it is passed on to the listener as given.
        this.dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getContext().getString(R.string.report_a_bug), new ReportDialogClickListener(this, lambda, 0));
    }

    /**
     * Set the negative button
     *
     * @param lambda A lamdba which will run when the negative button is pressed
     */
    public void setNegotiveAction(@Nullable ReturnLambda lambda) {
        if (this.getContext() == null) {
            return;
        }

        this.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.getContext().getString(R.string.cancel), new ReportDialogClickListener(this, lambda, 1));
    }

    /**
     * Show the report dialog
     */
    public void show() {
        if (this.getContext() == null) {
            return;
        }

        this.dialog.show();
    }

    /**
     * Get the stored context
     *
     * @return The stored context or null
     */
    public final Context getContext() {
        return contextRef.get();
    }
}
