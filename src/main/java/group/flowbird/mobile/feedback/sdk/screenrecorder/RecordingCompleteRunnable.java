/*
 * Reports a finished recording: run logs the stored URI and passes a File for the stored path to
 * the session recorder's callback, if one is set.
 */
package group.flowbird.mobile.feedback.sdk.screenrecorder;

import recording.RecordingSession;

import android.net.Uri;

import androidx.annotation.NonNull;

import group.flowbird.mobile.feedback.sdk.util.LogUtil;

import java.io.File;

/**
 * Notifies the recorder's callback once the recording has been written to its file.
 */
public final class RecordingCompleteRunnable implements Runnable {

    public final RecordingSession session;
    @NonNull
    public final Uri uri;
    public final String path;

    public RecordingCompleteRunnable(RecordingSession session, @NonNull Uri uri, String path) {
        this.session = session;
        this.uri = uri;
        this.path = path;
    }

    @Override
    public final void run() {
        LogUtil.d("Recording complete: " + uri);
        // The callback is read when run, not when built, so if it is null at that moment nobody is
        // notified.
        ScreenRecorder.Callback callback = session.recorder.callback;
        if (callback != null) {
            callback.onFinishedRecording(new File(path));
        }
    }
}
