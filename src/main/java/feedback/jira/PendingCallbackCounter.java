/*
 * Joins several asynchronous steps into one outcome for the wrapped callback: successes are
 * counted down, and failures pass through as they come.
 */
package feedback.jira;

import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;

public final class PendingCallbackCounter implements ReportSubmissionCallback {
    public ReportSubmissionCallback callback;
    public int pending;

    @Override // group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback
    public final void onFailure(ReportSubmissionCallback.Error error, Throwable th) {
        this.callback.onFailure(error, th);
    }

    @Override // group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback
    public final void onSuccess() {
        // With pending at 2, the first success leaves 1 and reports nothing, and the second
        // reaches 0 and forwards success; a further call goes to -1 and forwards nothing.
        int i = this.pending - 1;
        this.pending = i;
        if (i == 0) {
            this.callback.onSuccess();
        }
    }
}
