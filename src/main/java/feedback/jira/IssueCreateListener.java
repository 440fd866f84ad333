/*
 * Receives the Volley outcome of the issue-creation request and passes it on through
 * ReportSubmissionCallback.Result: an error becomes a NETWORK failure, and a reply goes on as the
 * created issue's JSON.
 */
package feedback.jira;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;

import org.json.JSONObject;

public final class IssueCreateListener implements Response.Listener, Response.ErrorListener {
    /**
     * Set from an IssueCreatedCallback, which continues the submission once the issue exists.
     */
    public final ReportSubmissionCallback.Result callback;

    public IssueCreateListener(IssueCreatedCallback issueCreatedCallback) {
        this.callback = issueCreatedCallback;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        LogUtil.d("Error submitting report", volleyError);
        this.callback.onFailure(ReportSubmissionCallback.Error.NETWORK, volleyError);
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        LogUtil.d("Issue created successfully");
        // The cast holds when this listener serves a JsonObjectRequest, whose parsed result is a
        // JSONObject.
        this.callback.onSuccess((JSONObject) obj);
    }
}
