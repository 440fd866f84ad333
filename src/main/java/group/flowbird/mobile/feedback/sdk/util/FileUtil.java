/*
 * Tells whether a MIME type is an image type; null gives false.
 */
package group.flowbird.mobile.feedback.sdk.util;

public final class FileUtil {
    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }
}
