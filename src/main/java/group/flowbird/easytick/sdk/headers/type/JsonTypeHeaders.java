/*
 * Declares JSON for both the request body and the answer.
 */
package group.flowbird.easytick.sdk.headers.type;

import group.flowbird.easytick.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

/** A JSON body, a JSON answer. */
public class JsonTypeHeaders implements RequestHeaders {

    @Override
    public Map<String, String> provideHeaders() {
        // A new map is built on each call, so a caller that changes it leaves later requests
        // untouched.
        Map<String, String> headers = new HashMap<>(2);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
