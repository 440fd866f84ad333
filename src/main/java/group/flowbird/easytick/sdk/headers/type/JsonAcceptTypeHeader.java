package group.flowbird.easytick.sdk.headers.type;

import group.flowbird.easytick.sdk.headers.RequestHeaders;

import java.util.Collections;
import java.util.Map;

/** A JSON answer; the body type is left to the request (multipart uploads). */
public class JsonAcceptTypeHeader implements RequestHeaders {

    @Override
    public Map<String, String> provideHeaders() {
        return Collections.singletonMap("Accept", "application/json");
    }
}
