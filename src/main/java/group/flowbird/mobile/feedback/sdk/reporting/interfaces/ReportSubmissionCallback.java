package group.flowbird.mobile.feedback.sdk.reporting.interfaces;

import org.json.JSONObject;

/**
 * Told once whether a report reached its platform.
 */
public interface ReportSubmissionCallback {
    void onSuccess();

    void onFailure(Error error, Throwable throwable);

    enum Error {
        NETWORK,
        SERIALIZATION
    }

    /**
     * A step that hands on the platform's response.
     */
    interface Result {
        void onSuccess(JSONObject response);

        void onFailure(Error error, Throwable throwable);
    }
}
