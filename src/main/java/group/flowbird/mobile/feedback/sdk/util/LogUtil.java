/*
 * Writes debug-level messages to logcat under the tag FeedbackSDK, with or without a stack trace.
 */
package group.flowbird.mobile.feedback.sdk.util;

import android.util.Log;

public final class LogUtil {
    public static final String TAG = "FeedbackSDK";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String message, Throwable throwable) {
        Log.d(TAG, message, throwable);
    }
}
