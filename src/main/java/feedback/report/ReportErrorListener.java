/*
 * Volley failure callback: logs the error and forwards it to the stored ReportSubmissionCallback.
 */
package feedback.report;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;

// Listener for when a report submission fails
public final class ReportErrorListener implements Response.ErrorListener {

    public final ReportSubmissionCallback callback;

    public ReportErrorListener(ReportSubmissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        LogUtil.d("Error submitting report", volleyError);
        // Every VolleyError, whatever its cause, is reported with the NETWORK error kind and the
        // original error attached.
        callback.onFailure(ReportSubmissionCallback.Error.NETWORK, volleyError);
    }
}
