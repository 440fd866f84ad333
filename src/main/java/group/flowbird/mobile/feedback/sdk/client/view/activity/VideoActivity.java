/*
 * Plays the video file of the FileAttachment passed under ReportActivity.INTENT_KEY_ATTACHMENT,
 * with playback controls. The controller is anchored to the VideoView before being attached to it,
 * and the prepared listener is registered before setVideoPath, so it is in place when loading
 * finishes.
 */
package group.flowbird.mobile.feedback.sdk.client.view.activity;

import G8.VideoMediaController;
import G8.VideoPreparedListener;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import group.flowbird.mobile.feedback.sdk.R;
import group.flowbird.mobile.feedback.sdk.client.data.FileAttachment;

/**
 * Plays a screen recording attached to the report.
 */
public class VideoActivity extends AppCompatActivity {
    public VideoView videoView;
    public VideoMediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedbacksdk_activity_video);
        videoView = findViewById(R.id.feedbacksdk_video);
        mediaController = new VideoMediaController(this, this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        FileAttachment attachment = getIntent().getParcelableExtra(ReportActivity.INTENT_KEY_ATTACHMENT);
        videoView.setVideoPath(attachment.getFile().getAbsolutePath());
    }
}
