/*
 * Receives the outcome of a report submission and updates the report screen. Both paths hide the
 * progress indicator first. Success thanks the user with a toast and leaves the screen through
 * back navigation, while failure picks an error dialog by error type.
 */
package G8;

import android.widget.Toast;

import group.flowbird.mobile.feedback.sdk.R;
import group.flowbird.mobile.feedback.sdk.client.view.activity.ReportActivity;
import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;

public final class ReportSubmissionHandler implements ReportSubmissionCallback {

    public final ReportActivity activity;

    public ReportSubmissionHandler(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        ReportActivity activity = this.activity;
        activity.hideProgress();
        Toast.makeText(activity, R.string.thanks_for_filing_a_bug, Toast.LENGTH_SHORT).show();
        activity.onBackPressed();
    }

    @Override
    public final void onFailure(ReportSubmissionCallback.Error error, Throwable throwable) {
        ReportActivity activity = this.activity;
        activity.hideProgress();
        // The throwable must not be null, because its stack trace is printed before the error type
        // is examined.
        throwable.printStackTrace();
        switch (error) {
            case NETWORK:
                ReportActivity.showErrorDialog(activity, activity.getString(R.string.error_dialog_message));
                break;
            case SERIALIZATION:
                ReportActivity.showErrorDialog(activity, activity.getString(R.string.error_dialog_message_check_logs));
                break;
            // Any other error type shows no dialog; the user only sees the progress indicator
            // disappear.
            default:
                break;
        }
    }
}
