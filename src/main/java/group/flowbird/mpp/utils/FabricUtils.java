/*
 * Static helper that adds an optional log line to Crashlytics before recording a handled
 * exception.
 */
package group.flowbird.mpp.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Reports handled errors to the crash reporter. */
public final class FabricUtils {

    private FabricUtils() {
    }

    public static void logCrash(String message, Throwable e) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // A null message skips the log; the exception is recorded either way.
        if (message != null) {
            crashlytics.log(message);
        }
        crashlytics.recordException(e);
    }
}
