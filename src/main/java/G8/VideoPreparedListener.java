/*
 * Starts playback once the media is prepared and shows the controls with a timeout of 0, which
 * keeps them visible until they are hidden.
 */
package G8;

import android.media.MediaPlayer;

import group.flowbird.mobile.feedback.sdk.client.view.activity.VideoActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoActivity activity;

    public VideoPreparedListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        activity.videoView.start();
        activity.mediaController.show(0);
    }
}
