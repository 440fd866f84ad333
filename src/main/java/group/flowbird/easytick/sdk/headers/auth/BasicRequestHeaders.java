/*
 * Builds an Authorization header for HTTP Basic auth from a username and password, an already
 * Base64-encoded credential, or a complete header value. Each factory feeds the next: the
 * credentials are encoded, the result gets a "Basic " prefix, and the value is stored as the only
 * entry of the header map.
 */
package group.flowbird.easytick.sdk.headers.auth;

import android.util.Base64;

import group.flowbird.easytick.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class BasicRequestHeaders implements RequestHeaders {
    /**
     * Holds exactly one entry, the Authorization header.
     */
    private final Map<String, String> mAuthorization = new HashMap<>(1);

    private BasicRequestHeaders(String string) {
        mAuthorization.put("Authorization", string);
    }

    /**
     * For example, username "a" and password "b" become "a:b", which encodes to "YTpi", giving the
     * header value "Basic YTpi".
     */
    public static BasicRequestHeaders createFromUsernamePassword(String username, String password) {
        return createFromBase64Encoded(encodeAuthorization(username, password));
    }

    public static BasicRequestHeaders createFromBase64Encoded(String encoded) {
       return createFromAuthorizationHeaderValue(getBasicAuthorizationHeaderValue(encoded));
    }

    /**
     * The value is stored unchanged, with no prefix added and no check made.
     */
    public static BasicRequestHeaders createFromAuthorizationHeaderValue(String headerValue) {
        return new BasicRequestHeaders(headerValue);
    }

    private static String encodeAuthorization(String username, String password) {
        String credentials = username + ":" + password;
        // NO_WRAP keeps the encoding on one line, since a line break would split the header value.
        // getBytes uses the platform default charset.
        return Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }

    private static String getBasicAuthorizationHeaderValue(String encoded) {
        return "Basic " + encoded;
    }

    @Override
    public Map<String, String> provideHeaders() {
        return mAuthorization;
    }
}
