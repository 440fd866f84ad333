/*
 * Future-based counterpart of the create-issue callback request: a POST (method 1) whose
 * RequestFuture receives the parsed JSON reply or the error, so the caller can wait on it.
 */
package feedback.jira;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;

import group.flowbird.mobile.feedback.sdk.reporting.task.jira.JiraReportTask;
import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;

import java.util.Map;

import org.json.JSONObject;

public final class JiraCreateIssueRequest extends JsonObjectRequest {
    public final JiraReportTask task;

    public JiraCreateIssueRequest(JiraReportTask jiraReportTask, String str, JSONObject jSONObject, RequestFuture requestFuture, RequestFuture requestFuture2) {
        super(1, str, jSONObject, requestFuture, requestFuture2);
        this.task = jiraReportTask;
    }

    @Override // com.android.volley.Request
    public final Map<String, String> getHeaders() {
        // Create-issue headers from RequestBuilder for the task's configuration.
        return RequestBuilder.getCreateIssueHeaders(this.task.configuration);
    }
}
