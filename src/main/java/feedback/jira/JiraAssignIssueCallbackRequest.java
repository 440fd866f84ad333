/*
 * A Volley PUT request (method 2) whose outcome goes to ReportResponseListener objects; its
 * headers come from the task configuration, and the reply body is ignored.
 */
package feedback.jira;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import group.flowbird.mobile.feedback.sdk.reporting.task.jira.JiraReportTask;
import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;

import java.util.Map;

import org.json.JSONObject;

public final class JiraAssignIssueCallbackRequest extends JsonObjectRequest {
    public final JiraReportTask task;

    public JiraAssignIssueCallbackRequest(JiraReportTask jiraReportTask, String str, JSONObject jSONObject, ReportResponseListener reportResponseListener, ReportResponseListener reportResponseListener2) {
        super(2, str, jSONObject, reportResponseListener, reportResponseListener2);
        this.task = jiraReportTask;
    }

    @Override // com.android.volley.Request
    public final Map<String, String> getHeaders() {
        // Headers come from RequestBuilder's create-issue set for the task's configuration.
        return RequestBuilder.getCreateIssueHeaders(this.task.configuration);
    }

    @Override // com.android.volley.toolbox.JsonObjectRequest
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        // The body is not parsed, so an empty or non-JSON reply still counts as success; the null
        // cache entry keeps the reply out of Volley's cache.
        return Response.success(new JSONObject(), null);
    }
}
