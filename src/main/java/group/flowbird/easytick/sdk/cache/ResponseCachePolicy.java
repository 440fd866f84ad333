package group.flowbird.easytick.sdk.cache;

/** How long a cached answer stays usable, in seconds: a data answer and an error answer. */
public class ResponseCachePolicy {

    private final int dataTTLInSeconds;
    private final int errorTTLInSeconds;

    public ResponseCachePolicy(int dataTTLInSeconds, int errorTTLInSeconds) {
        this.dataTTLInSeconds = dataTTLInSeconds;
        this.errorTTLInSeconds = errorTTLInSeconds;
    }

    public int getDataTTLInSeconds() {
        return dataTTLInSeconds;
    }

    public int getErrorTTLInSeconds() {
        return errorTTLInSeconds;
    }
}
