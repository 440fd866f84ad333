/*
 * Volley listener for the follow-up requests of a report, reporting to a PendingCallbackCounter.
 * The kind picks only the log message; every path makes the same callback call, so success or a
 * NETWORK failure reaches the counter either way.
 */
package feedback.jira;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;

public final class ReportResponseListener implements Response.Listener, Response.ErrorListener {
    public final ReportSubmissionCallback callback;
    /**
     * Selects log text only. On an error, 1 logs the report message and any other value logs the
     * attachments message; on a reply, 0 logs the report message and any other value logs the
     * attachments message.
     */
    public final int kind;

    public ReportResponseListener(PendingCallbackCounter pendingCallbackCounter, int i) {
        this.kind = i;
        this.callback = pendingCallbackCounter;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        switch (this.kind) {
            case 1:
                LogUtil.d("Error submitting report", volleyError);
                this.callback.onFailure(ReportSubmissionCallback.Error.NETWORK, volleyError);
                return;
            default:
                LogUtil.d("Error attachments added", volleyError);
                this.callback.onFailure(ReportSubmissionCallback.Error.NETWORK, volleyError);
                return;
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        switch (this.kind) {
            case 0:
                LogUtil.d("Report submitted successfully!");
                this.callback.onSuccess();
                return;
            default:
                LogUtil.d("Attachments added successfully");
                this.callback.onSuccess();
                return;
        }
    }
}
