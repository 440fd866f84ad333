package group.flowbird.easytick.sdk.headers.optional;

import java.util.Map;

/** Optional information sent as headers with a request. */
public interface OptHeaders {
    Map<String, String> provideHeaders();
}
