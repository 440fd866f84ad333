package lordeno.response;

import androidx.annotation.Nullable;

/** An error reported by the ticketing connection to the error callback of a request. */
public abstract class ErrorMsg {

    @Nullable
    private final String message;

    protected ErrorMsg(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    /** No answer from the server (connection failure, timeout). */
    public static final class NetworkError extends ErrorMsg {
        public NetworkError(@Nullable String message) {
            super(message);
        }
    }

    /** The server answered with a failure status. */
    public static final class ServerError extends ErrorMsg {
        private final int httpCode;

        public ServerError(int httpCode, @Nullable String message) {
            super(message);
            this.httpCode = httpCode;
        }

        public int getHttpCode() {
            return httpCode;
        }
    }

    public static final class UnknownError extends ErrorMsg {
        public UnknownError(@Nullable String message) {
            super(message);
        }
    }
}
