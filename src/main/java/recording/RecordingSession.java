/*
 * Passes a recording's completed media scan to the main thread, where a RecordingCompleteRunnable
 * gets this session, the scanned uri and the path.
 */
package recording;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import group.flowbird.mobile.feedback.sdk.screenrecorder.RecordingCompleteRunnable;
import group.flowbird.mobile.feedback.sdk.screenrecorder.ScreenRecorder;

/**
 * Hands a scanned recording back to the main thread.
 */
public final class RecordingSession implements MediaScannerConnection.OnScanCompletedListener {
    public final ScreenRecorder recorder;

    public RecordingSession(ScreenRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The scan callback may run off the main thread, so the work is posted.
        new Handler(Looper.getMainLooper()).post(new RecordingCompleteRunnable(this, uri, path));
    }
}
