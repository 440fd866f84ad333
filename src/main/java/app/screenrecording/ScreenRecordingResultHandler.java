/*
 * Handles the result of a screen recording permission request: a grant builds, configures and
 * starts a new ScreenRecorder, and a denial shows a long toast for the refused permission.
 */
package app.screenrecording;

import android.content.Intent;
import android.widget.Toast;

import group.flowbird.mobile.feedback.sdk.R;
import group.flowbird.mobile.feedback.sdk.screenrecorder.ScreenRecorder;
import group.flowbird.mobile.feedback.sdk.screenrecorder.ScreenRecordingPermissionHelper;
import group.flowbird.mobile.feedback.sdk.util.ScreenRecorderUtil;

public final class ScreenRecordingResultHandler implements ScreenRecordingPermissionHelper.PermissionCallback {
   public final ScreenRecorderUtil recorderUtil;
   public final ScreenRecorder.Callback callback;

   public ScreenRecordingResultHandler(ScreenRecorderUtil recorderUtil, ScreenRecorder.Callback callback) {
      this.recorderUtil = recorderUtil;
      this.callback = callback;
   }

   @Override
   public final void onPermissionGranted(int resultCode, Intent data) {
         // Each grant creates a fresh recorder from recorderUtil.b and the request's result code
         // and intent; this handler keeps no reference to it.
         ScreenRecorder recorder = new ScreenRecorder(this.recorderUtil.b, resultCode, data);
         recorder.setCallback(this.callback);
         recorder.start();
   }

  @Override
  public final void onPermissionDenied(ScreenRecordingPermissionHelper.PermissionType type) {
      // Pick the message for the permission that was refused; no message for other types
      int resId = 0;
      // A null type makes this enum switch throw NullPointerException.
      switch (type) {
         case OVERLAY:
            resId = R.string.screen_recording_permission_denied_overlay;
            break;
         case RECORDING:
            resId = R.string.screen_recording_permission_denied_recording;
            break;
      }

      // 0 marks no message, so Toast.makeText never receives it as a resource id.
      if (resId != 0) {
         Toast.makeText(this.recorderUtil.b, resId, Toast.LENGTH_LONG).show();
      }
   }
}
