package group.flowbird.mobile.feedback.sdk.screenrecorder;

import androidx.annotation.NonNull;

/**
 * Removes the recorder's overlay view from the window once the {@link ScreenRecordButton} has
 * been hidden.
 */
public final class RecorderHideCallback implements ScreenRecordButton.HideCallback {

    @NonNull
    public final ScreenRecorder recorder;

    public RecorderHideCallback(@NonNull ScreenRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void onViewHidden() {
        // The field is cleared after removal so a stale view is not removed a second time;
        // removing a view that is no longer attached throws.
        recorder.windowManager.removeView(recorder.overlayView);
        recorder.overlayView = null;
    }

}
