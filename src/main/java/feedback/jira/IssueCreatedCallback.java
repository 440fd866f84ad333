/*
 * Continues a report submission once the issue-creation reply arrives. It reads the issue key from
 * the reply, then starts the assignment request and the attachment upload, both reporting to one
 * PendingCallbackCounter that forwards to the caller's callback. A reply whose key can't be read
 * ends the submission with a SERIALIZATION failure, and failures from the creation step pass
 * straight through.
 */
package feedback.jira;

import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.reporting.task.jira.JiraReportTask;
import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class IssueCreatedCallback implements ReportSubmissionCallback.Result {
    public final ReportSubmissionCallback callback;
    /**
     * Held until onSuccess, which hands them, with the new issue key, to the assign and upload
     * steps.
     */
    public final List files;
    public final JSONObject issue;
    public final JiraReportTask task;

    public IssueCreatedCallback(JiraReportTask jiraReportTask, ReportSubmissionCallback reportSubmissionCallback, JSONObject jSONObject, List list) {
        this.task = jiraReportTask;
        this.callback = reportSubmissionCallback;
        this.issue = jSONObject;
        this.files = list;
    }

    @Override // group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback.Result
    public final void onFailure(ReportSubmissionCallback.Error error, Throwable th) {
        this.callback.onFailure(error, th);
    }

    @Override // group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback.Result
    public final void onSuccess(JSONObject jSONObject) {
        try {
            String issueKey = RequestBuilder.getIssueKey(jSONObject);
            // Success is reported once both the assignment and the attachment upload are done
            PendingCallbackCounter pendingCallbackCounter = new PendingCallbackCounter();
            pendingCallbackCounter.callback = this.callback;
            // Matches the two calls below. If a step that reports through the counter is added or
            // removed, this number must change, or success is forwarded too early or not at all.
            pendingCallbackCounter.pending = 2;
            JiraReportTask.sendAssignIssue(this.task, this.issue, issueKey, pendingCallbackCounter);
            JiraReportTask.uploadAttachments(this.task, this.files, issueKey, pendingCallbackCounter);
        } catch (JSONException e) {
            LogUtil.d("Error submitting report", e);
            this.callback.onFailure(ReportSubmissionCallback.Error.SERIALIZATION, e);
        }
    }
}
