/*
 * Media controller for the video screen that closes the screen on the back key.
 */
package G8;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.MediaController;

import group.flowbird.mobile.feedback.sdk.client.view.activity.VideoActivity;

public final class VideoMediaController extends MediaController {

    public final VideoActivity activity;

    public VideoMediaController(VideoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // For KEYCODE_BACK (4), ACTION_DOWN (0) returns false without reaching the controller.
        // ACTION_UP (1) finishes the activity, and the event still goes on to the controller.
        // Other keys are handled normally.
        if (event.getKeyCode() == 4) {
            if (event.getAction() == 0) {
                return false;
            }

            if (event.getAction() == 1) {
                activity.finish();
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
