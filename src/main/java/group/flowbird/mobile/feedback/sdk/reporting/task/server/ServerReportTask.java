/*
 * Posts the report JSON to the URL from the server configuration through the request queue of the
 * Task base class. The blocking execute waits on a RequestFuture and wraps either the response or
 * the thrown exception in a Result. It must not be called on the main thread, where Volley
 * delivers responses, or the wait can never end. The callback execute returns at once and leaves
 * the success and error listeners to inform the callback.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.server;

import feedback.report.ReportErrorListener;
import feedback.report.ReportSuccessListener;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;

import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationServer;
import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.reporting.task.base.Task;

import org.json.JSONObject;

/**
 * Submits the report as one JSON POST to the configured server.
 */
public class ServerReportTask extends Task {

    public ServerReportTask(Context context, ConfigurationServer configuration) {
        super(context, configuration.getUrl());
    }

    @Override
    public Result execute(JSONObject data) {
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        addRequestToQueue(new JsonObjectRequest(Request.Method.POST, getReportUrl(), data, future, future));
        try {
            return new Result(future.get());
        } catch (Exception e) {
            return new Result(e);
        }
    }

    @Override
    public void execute(JSONObject data, ReportSubmissionCallback callback) {
        addRequestToQueue(new JsonObjectRequest(Request.Method.POST, getReportUrl(), data,
                new ReportSuccessListener(callback), new ReportErrorListener(callback)));
    }
}
