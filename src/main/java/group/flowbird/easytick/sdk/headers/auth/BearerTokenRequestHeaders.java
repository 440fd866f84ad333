/*
 * Builds an Authorization header carrying a Bearer token. The value is either built as "Bearer "
 * plus the token or passed in whole, and it is stored in a map only when it is non-empty.
 */
package group.flowbird.easytick.sdk.headers.auth;

import group.flowbird.easytick.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class BearerTokenRequestHeaders implements RequestHeaders {
    private Map<String, String> mHeaders = new HashMap<>(1);

    private BearerTokenRequestHeaders(String string) {
        // A null or empty value leaves the map empty, so no Authorization header is sent. Because
        // createFromToken always adds a prefix, this case arises only through
        // createFromAuthorizationHeaderValue.
        if (string != null && !string.isEmpty()) {
            mHeaders.put("Authorization", string);
        }
    }
    public static BearerTokenRequestHeaders createFromToken(String token) {
        return createFromAuthorizationHeaderValue(getBearerAuthorizationHeaderValue(token));
    }

    public static BearerTokenRequestHeaders createFromAuthorizationHeaderValue(String string) {
        return new BearerTokenRequestHeaders(string);
    }

    private static String getBearerAuthorizationHeaderValue(String apiKey) {
        // For example, token "abc" gives "Bearer abc".
        return "Bearer " + apiKey;
    }

    @Override
    public Map<String, String> provideHeaders() {
        return mHeaders;
    }
}
