/*
 * A Volley POST request (method 1) that creates the issue. The one IssueCreateListener handles
 * both success and error, and Volley parses the reply as JSON because parseNetworkResponse is not
 * overridden here.
 */
package feedback.jira;

import com.android.volley.toolbox.JsonObjectRequest;

import group.flowbird.mobile.feedback.sdk.reporting.task.jira.JiraReportTask;
import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;

import java.util.Map;

import org.json.JSONObject;

public final class JiraCreateIssueCallbackRequest extends JsonObjectRequest {
    public final JiraReportTask task;

    public JiraCreateIssueCallbackRequest(JiraReportTask jiraReportTask, String str, JSONObject jSONObject, IssueCreateListener issueCreateListener, IssueCreateListener issueCreateListener2) {
        super(1, str, jSONObject, issueCreateListener, issueCreateListener2);
        this.task = jiraReportTask;
    }

    @Override // com.android.volley.Request
    public final Map<String, String> getHeaders() {
        // Headers built by RequestBuilder from the task's configuration.
        return RequestBuilder.getCreateIssueHeaders(this.task.configuration);
    }
}
