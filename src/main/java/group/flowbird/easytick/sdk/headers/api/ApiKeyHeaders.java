/*
 * Builds the key and secret headers once, in the constructor, and hands out that same map on every
 * call.
 */
package group.flowbird.easytick.sdk.headers.api;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import group.flowbird.easytick.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

/** The app's API key and secret; a null or empty part is not sent. */
public class ApiKeyHeaders implements RequestHeaders {

    private final Map<String, String> headers = new HashMap<>(2);

    public ApiKeyHeaders(@Nullable Pair<String, String> apiKey) {
        if (apiKey != null) {
            // Each part is checked on its own, so a pair with only a secret sends just
            // X-Api-Secret; an empty string counts as absent.
            if (apiKey.first != null && !apiKey.first.isEmpty()) headers.put("X-Api-Key", apiKey.first);
            if (apiKey.second != null && !apiKey.second.isEmpty()) headers.put("X-Api-Secret", apiKey.second);
        }
    }

    @Override
    public Map<String, String> provideHeaders() {
        return headers;
    }
}
