/*
 * Starts a recording by adding a ScreenRecordingPermissionHelper fragment to b. The fragment gets
 * a ScreenRecordingResultHandler that holds this object and the ScreenRecorder.Callback meant for
 * the finished file.
 */
package group.flowbird.mobile.feedback.sdk.util;

import app.screenrecording.ScreenRecordingResultHandler;

import android.app.Activity;

import group.flowbird.mobile.feedback.sdk.screenrecorder.ScreenRecorder;
import group.flowbird.mobile.feedback.sdk.screenrecorder.ScreenRecordingPermissionHelper;

/**
 * Asks for the overlay and screen-capture permissions, then records the screen.
 */
public final class ScreenRecorderUtil {
    public final Activity b;

    public ScreenRecorderUtil(Activity activity) {
        this.b = activity;
    }

    public void startRecording(ScreenRecorder.Callback callback) {
        ScreenRecordingPermissionHelper helper = ScreenRecordingPermissionHelper.newInstance();
        helper.setPermissionCallback(new ScreenRecordingResultHandler(this, callback));
        // This is the platform fragment manager, not the support one, so the helper is added as a
        // platform Fragment.
        b.getFragmentManager().beginTransaction().add(helper, ScreenRecordingPermissionHelper.TAG).commit();
    }
}
