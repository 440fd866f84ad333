/*
 * Submits a report to Jira in up to three steps (create the issue, assign it, upload attachments),
 * either blocking on Volley RequestFutures or through callbacks. Both execute variants first pull
 * the attachments out of the report data and only then build the create and assign payloads,
 * because building the create payload strips the attachments from the data. The issue key from the
 * create response drives the assign and attachment endpoints, so those steps can only start after
 * creation succeeds. The static helpers take the task explicitly and report each outcome to a
 * PendingCallbackCounter.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.jira;

import feedback.jira.JiraAssignIssueCallbackRequest;
import feedback.jira.JiraAssignIssueRequest;
import feedback.jira.JiraCreateIssueCallbackRequest;
import feedback.jira.JiraCreateIssueRequest;
import feedback.jira.IssueCreateListener;
import feedback.jira.IssueCreatedCallback;
import feedback.jira.PendingCallbackCounter;
import feedback.jira.ReportResponseListener;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;

import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira;
import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.reporting.task.base.Task;
import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;
import group.flowbird.mobile.feedback.sdk.util.volley.MultipartRequest;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the task of submitting a bug report through the Jira API.
 *
 * Submitting a bug report takes up to three network requests:
 * - The first request creates the issue
 * - The second one assigns the created issue, unless assignment is disabled
 * - The third one uploads the attachments, if there are any
 *
 * The report can be submitted either blocking (through Volley futures) or asynchronously
 * with a callback.
 */
public class JiraReportTask extends Task {
	/**
	 * Supplies the base URL, assignee, issue fields and auth token that RequestBuilder reads.
	 */
	public final ConfigurationJira configuration;

	public JiraReportTask(Context context, ConfigurationJira configuration) {
		super(context, configuration.getUrl());
		this.configuration = configuration;
	}

	/**
	 * Queues the assign request for an already created issue; a null payload means assignment is
	 * turned off, so the counter is told of success at once and no network call is made.
	 */
	public static void sendAssignIssue(JiraReportTask activity, JSONObject assignIssue, String issueKey, final PendingCallbackCounter listener) {
		// No assign request when assignment is disabled in the configuration
		if (assignIssue == null) {
			listener.onSuccess();
			return;
		}

		String assignEndpoint = RequestBuilder.buildAssignEndpoint(issueKey);
		JiraAssignIssueCallbackRequest assignIssueRequest = new JiraAssignIssueCallbackRequest(activity,
				activity.getReportUrl() + assignEndpoint,
				assignIssue,
				new ReportResponseListener(listener, 0),
				new ReportResponseListener(listener, 1));
		activity.addRequestToQueue(assignIssueRequest);
	}

	/**
	 * Queues one multipart request carrying every attachment; with an empty list the counter gets
	 * an immediate success instead.
	 */
	public static void uploadAttachments(JiraReportTask activity, List<MultipartRequest.FilePart> attachments, String issueKey, final PendingCallbackCounter listener) {
		if (attachments.size() == 0) {
			listener.onSuccess();
			return;
		}

		//The attachments upload request must be multipart
		String attachmentsEndpoint = RequestBuilder.buildAttachmentEndpoint(issueKey);
		MultipartRequest uploadAttachmentRequest = new MultipartRequest(activity.getReportUrl() + attachmentsEndpoint,
				RequestBuilder.getAttachmentHeaders(activity.configuration),
				new ReportResponseListener(listener, 2),
				new ReportResponseListener(listener, 3));
		for (MultipartRequest.FilePart attachment : attachments) {
			uploadAttachmentRequest.addPart(attachment);
		}
		activity.addRequestToQueue(uploadAttachmentRequest);
	}

	@Override
	public Result execute(JSONObject data) {
		ConfigurationJira configuration = this.configuration;

		JSONObject createIssue;
		JSONObject assignIssue;
		List<MultipartRequest.FilePart> attachments;
		try {
			// Must run before buildCreateIssue, which removes the attachments array from data.
			attachments = RequestBuilder.getAttachments(data);
			createIssue = RequestBuilder.buildCreateIssue(configuration, attachments, data);
			assignIssue = RequestBuilder.buildAssignIssue(configuration);
		} catch (JSONException ex) {
			// A malformed data object, such as one without a report object, ends here before any
			// request is sent.
			return new Result(ex);
		}

		try {
			// Blocking create issue
			RequestFuture<JSONObject> createIssueFuture = RequestFuture.newFuture();
			JiraCreateIssueRequest createIssueRequest = new JiraCreateIssueRequest(this,
					getReportUrl() + "rest/api/2/issue/",
					createIssue,
					createIssueFuture,
					createIssueFuture);
			addRequestToQueue(createIssueRequest);
			// Blocks the calling thread until Volley delivers the response; a failed request
			// surfaces as an ExecutionException caught below.
			JSONObject issueCreated = createIssueFuture.get();
			String issueKey = RequestBuilder.getIssueKey(issueCreated);

			if (assignIssue != null) {
				// Blocking assign issue
				RequestFuture<JSONObject> assignIssueFuture = RequestFuture.newFuture();
				String assignEndpoint = RequestBuilder.buildAssignEndpoint(issueKey);
				JiraAssignIssueRequest assignIssueRequest = new JiraAssignIssueRequest(this,
						getReportUrl() + assignEndpoint,
						assignIssue,
						assignIssueFuture,
						assignIssueFuture);
				addRequestToQueue(assignIssueRequest);
				assignIssueFuture.get();
			}

			// Runs only after the assign step has returned, so a failed assign stops the upload
			// even though the issue itself already exists.
			uploadAttachmentsBlocking(issueKey, attachments);
			LogUtil.d("Report submitted successfully!");
			return new Result(issueCreated);
		} catch (Exception e) {
			LogUtil.d("Error submitting report", e);
			return new Result(e);
		}
	}

	/**
	 * Performs the same upload as uploadAttachments but waits on a future, so a failure propagates
	 * to execute as an exception.
	 */
	public final void uploadAttachmentsBlocking(String issueKey, List<MultipartRequest.FilePart> attachments) throws InterruptedException, ExecutionException {
		if (attachments.size() == 0) {
			return;
		}

		// The attachments upload request must be multipart
		RequestFuture uploadAttachmentFuture = RequestFuture.newFuture();
		String attachmentsEndpoint = RequestBuilder.buildAttachmentEndpoint(issueKey);
		MultipartRequest uploadAttachmentRequest = new MultipartRequest(getReportUrl() + attachmentsEndpoint,
				RequestBuilder.getAttachmentHeaders(configuration),
				uploadAttachmentFuture,
				uploadAttachmentFuture);
		for (MultipartRequest.FilePart attachment : attachments) {
			uploadAttachmentRequest.addPart(attachment);
		}
		addRequestToQueue(uploadAttachmentRequest);
		uploadAttachmentFuture.get();
	}

	@Override
	public void execute(JSONObject data, final ReportSubmissionCallback callback) {
		ConfigurationJira configuration = this.configuration;

		JSONObject createIssue;
		JSONObject assignIssue;
		List<MultipartRequest.FilePart> attachments;
		try {
			attachments = RequestBuilder.getAttachments(data);
			createIssue = RequestBuilder.buildCreateIssue(configuration, attachments, data);
			assignIssue = RequestBuilder.buildAssignIssue(configuration);
		} catch (JSONException ex) {
			// Serialization failures are reported through the callback and no request is queued.
			callback.onFailure(ReportSubmissionCallback.Error.SERIALIZATION, ex);
			return;
		}

		// Step 1 - Create the issue
		IssueCreatedCallback issueCreatedCallback = new IssueCreatedCallback(this, callback, assignIssue, attachments);
		JiraCreateIssueCallbackRequest createIssueRequest = new JiraCreateIssueCallbackRequest(this,
				getReportUrl() + "rest/api/2/issue/",
				createIssue,
				new IssueCreateListener(issueCreatedCallback),
				new IssueCreateListener(issueCreatedCallback));
		// Returns right after queueing; completion is reported only through callback.
		addRequestToQueue(createIssueRequest);
		LogUtil.d("JSON object request for report added to request queue...");
	}
}
