package group.flowbird.easytick.sdk.headers;

import java.util.Collections;
import java.util.Map;

/** The channel the requests come from: the mobile app. */
public class ChannelHeader implements RequestHeaders {

    @Override
    public Map<String, String> provideHeaders() {
        return Collections.singletonMap("X-Channel", "MOBILE");
    }
}
