/*
 * A Volley PUT request (method 2) like the callback variant, but its listener and error listener
 * are RequestFuture objects, so the caller can wait on the future for the outcome instead of
 * getting a callback.
 */
package feedback.jira;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;

import group.flowbird.mobile.feedback.sdk.reporting.task.jira.JiraReportTask;
import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;

import java.util.Map;

import org.json.JSONObject;

public final class JiraAssignIssueRequest extends JsonObjectRequest {
    public final JiraReportTask task;

    public JiraAssignIssueRequest(JiraReportTask jiraReportTask, String str, JSONObject jSONObject, RequestFuture requestFuture, RequestFuture requestFuture2) {
        super(2, str, jSONObject, requestFuture, requestFuture2);
        this.task = jiraReportTask;
    }

    @Override // com.android.volley.Request
    public final Map<String, String> getHeaders() {
        // Assign-issue headers from RequestBuilder, built from the task's configuration.
        return RequestBuilder.getAssignIssueHeaders(this.task.configuration);
    }

    @Override // com.android.volley.toolbox.JsonObjectRequest
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        // The reply body is ignored: any successful response yields an empty JSONObject, and
        // nothing is cached.
        return Response.success(new JSONObject(), null);
    }
}
