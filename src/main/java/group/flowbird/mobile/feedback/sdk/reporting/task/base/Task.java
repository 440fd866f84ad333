/*
 * Base for report submission tasks: each holds a network manager and a base report URL, queues
 * Volley requests through that manager, and offers both a blocking execute that returns a Result
 * and an execute that reports through a callback.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.base;

import android.content.Context;

import com.android.volley.Request;

import group.flowbird.mobile.feedback.sdk.client.manager.NetworkManager;
import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;

import org.json.JSONObject;

/**
 * Abstract base class for tasks that submit bug reports through their specific platform
 * (e.g. Jira) API.
 */
public abstract class Task {
	public final NetworkManager networkManager;
	public final String reportUrl;

	public Task(Context context, String reportUrl) {
		this.networkManager = NetworkManager.getInstance(context);
		this.reportUrl = reportUrl;
	}

	public void addRequestToQueue(Request<?> request) {
		networkManager.addToRequestQueue(request);
	}

	public String getReportUrl() {
		return reportUrl;
	}

	public abstract Result execute(JSONObject data);

	public abstract void execute(JSONObject data, ReportSubmissionCallback callback);

	/**
	 * Holds either the parsed response or the error, never both; as a non-static inner class it
	 * needs a Task instance, so it is created inside a task's execute.
	 */
	public class Result {
		public final JSONObject response;
		public final Exception error;

		public Result(JSONObject response) {
			this.response = response;
			this.error = null;
		}

		public Result(Exception error) {
			this.response = null;
			this.error = error;
		}

		public JSONObject getResponse() {
			return response;
		}

		public Exception getError() {
			return error;
		}
	}
}
