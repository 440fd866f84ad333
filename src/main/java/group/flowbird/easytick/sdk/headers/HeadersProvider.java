package group.flowbird.easytick.sdk.headers;

import group.flowbird.easytick.sdk.headers.optional.OptHeaders;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects the headers of a request; a header applied later replaces one of the same name. */
public class HeadersProvider {

    private final Map<String, String> headers = new LinkedHashMap<>();

    public HeadersProvider applyHeaders(RequestHeaders requestHeaders) {
        headers.putAll(requestHeaders.provideHeaders());
        return this;
    }

    public HeadersProvider applyHeaders(OptHeaders optHeaders) {
        headers.putAll(optHeaders.provideHeaders());
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
