/*
 * Builds HTTP Basic credentials: for example "a" and "b" become the Base64 of "a:b", which is
 * "YTpi", and NO_WRAP keeps line breaks out.
 */
package group.flowbird.mobile.feedback.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class AuthUtil {
    /**
     * The Basic scheme's credentials: Base64 of "username:password".
     */
    public static String generateAuthToken(String username, String password) {
        return Base64.encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
