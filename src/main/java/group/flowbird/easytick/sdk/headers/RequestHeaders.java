package group.flowbird.easytick.sdk.headers;

import java.util.Map;

/** Headers that authenticate a request to the ticketing server. */
public interface RequestHeaders {
    Map<String, String> provideHeaders();
}
