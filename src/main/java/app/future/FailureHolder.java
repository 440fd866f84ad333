/*
 * Wraps the Throwable that ends a future with failure. FAILURE_PLACEHOLDER is a shared instance
 * whose FutureFailure has kind 0.
 */
package app.future;

import androidx.work.impl.utils.futures.AbstractFuture;

import java.util.Objects;

public final class FailureHolder {
    public static final FailureHolder FAILURE_PLACEHOLDER = new FailureHolder(new FutureFailure("Failure occurred while trying to finish a future.", 0));
    public final Throwable cause;

    public FailureHolder(Throwable cause) {
        // Touches AbstractFuture's static state; the value is unused.
        boolean flag = AbstractFuture.d;
        // A null cause is rejected with NullPointerException before the field is set.
        Objects.requireNonNull(cause);
        this.cause = cause;
    }
}
