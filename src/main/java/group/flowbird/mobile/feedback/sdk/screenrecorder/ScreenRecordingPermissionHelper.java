package group.flowbird.mobile.feedback.sdk.screenrecorder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;

/**
 * Handles permissions for the Screen Recording Feature. This consists of:
 * <p>
 * <ul>
 * <li>draw over apps permission</li>
 * <li>screen recording permission - used for recording the phone display</li>
 * </ul>
 */
@TargetApi(23)
public final class ScreenRecordingPermissionHelper extends Fragment {

    public static final String TAG = ScreenRecordingPermissionHelper.class.getName();
    public PermissionCallback permissionCallback;

    @NonNull
    public static ScreenRecordingPermissionHelper newInstance() {
        return new ScreenRecordingPermissionHelper();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1234 is the overlay-settings request. If the overlay permission is now granted it moves on
        // to the screen-capture prompt (12345); otherwise it reports an OVERLAY denial.
        if (requestCode == 1234) {
            if (Settings.canDrawOverlays(getContext())) {
                final MediaProjectionManager projectionManager =
                        (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                startActivityForResult(projectionManager.createScreenCaptureIntent(), 12345);
            } else {
                // permissionCallback must be set before any result arrives; it is dereferenced
                // without a null check.
                permissionCallback.onPermissionDenied(PermissionType.OVERLAY);
            }
        } else if (requestCode == 12345) {
            if (resultCode == Activity.RESULT_OK) {
                // resultCode is always RESULT_OK here. It is passed on together with the capture
                // intent data.
                permissionCallback.onPermissionGranted(resultCode, data);
            } else {
                permissionCallback.onPermissionDenied(PermissionType.RECORDING);
            }
        } else {
            // Other request codes get the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the "Draw-over-Apps" permission has not been granted, prompt the user to grant it.
        if (!Settings.canDrawOverlays(getContext())) {
            startActivityForResult(
                    new Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getContext().getPackageName())),
                    1234);
        }
        // Otherwise, the permission has been granted and we can start from the screen recording intent
        else {
            final MediaProjectionManager projectionManager =
                    (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);

            startActivityForResult(projectionManager.createScreenCaptureIntent(), 12345);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is retained so it and its callback survive activity recreation while the
        // system prompts are open.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Sets the callback that is notified when the user grants or denies the
     * permissions.
     */
    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    public enum PermissionType {
        OVERLAY,
        RECORDING,
    }

    public interface PermissionCallback {
        void onPermissionDenied(PermissionType type);

        void onPermissionGranted(int resultCode, Intent data);
    }
}
