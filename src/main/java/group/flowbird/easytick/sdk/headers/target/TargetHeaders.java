package group.flowbird.easytick.sdk.headers.target;

import java.util.HashMap;
import java.util.Map;

import group.flowbird.easytick.sdk.headers.RequestHeaders;

/** The operator and network the requests are meant for; a null value is not sent. */
public class TargetHeaders implements RequestHeaders {

    private final Map<String, String> headers = new HashMap<>(2);

    public TargetHeaders(String operatorCode, String networkCode) {
        if (operatorCode != null) headers.put("X-Operator-Code", operatorCode);
        if (networkCode != null) headers.put("X-Network-Code", networkCode);
    }

    @Override
    public Map<String, String> provideHeaders() {
        return headers;
    }
}
