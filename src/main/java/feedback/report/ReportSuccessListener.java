/*
 * Volley success callback that logs and tells the stored ReportSubmissionCallback the report went
 * through, passing on no response data.
 */
package feedback.report;

import com.android.volley.Response;

import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;

import org.json.JSONObject;

// Listener for when a report is successfully submitted
public final class ReportSuccessListener implements Response.Listener {

    public final ReportSubmissionCallback callback;

    public ReportSuccessListener(ReportSubmissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object object) {
        // A response that is not a JSONObject throws ClassCastException here, before the log and
        // onSuccess.
        JSONObject objectString = (JSONObject) object;
        LogUtil.d("Report submitted successfully!");
        callback.onSuccess();
    }
}
