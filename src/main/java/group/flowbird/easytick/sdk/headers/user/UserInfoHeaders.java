package group.flowbird.easytick.sdk.headers.user;

import group.flowbird.easytick.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

/** The signed-in customer and this device's media; a null value is not sent. */
public class UserInfoHeaders implements RequestHeaders {

    private final Map<String, String> headers = new HashMap<>(2);

    public UserInfoHeaders(String customerId, String mediaId) {
        if (customerId != null) headers.put("X-Customer-Id", customerId);
        if (mediaId != null) headers.put("X-Media-Id", mediaId);
    }

    @Override
    public Map<String, String> provideHeaders() {
        return headers;
    }
}
