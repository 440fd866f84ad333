package group.flowbird.mobile.feedback.sdk.screenrecorder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import static android.media.MediaFormat.KEY_BIT_RATE;
import static android.media.MediaFormat.KEY_CAPTURE_RATE;
import static android.media.MediaFormat.KEY_CHANNEL_COUNT;
import static android.media.MediaFormat.KEY_COLOR_FORMAT;
import static android.media.MediaFormat.KEY_FRAME_RATE;
import static android.media.MediaFormat.KEY_I_FRAME_INTERVAL;
import static android.media.MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER;
import static android.media.MediaFormat.MIMETYPE_VIDEO_AVC;

/**
 * Uses {@link MediaCodec} to encode input data into an MP4 file.
 * <p/>
 * An {@link android.view.Surface} object is exposed to be used as the input for  {@link
 * MediaCodec}'s encoder.
 */
@TargetApi(21)
public class ScreenFileEncoder {

    public MediaCodec codec;

    @NonNull
    public final File outputFile;
    public MediaMuxer muxer;
    public Surface inputSurface;
    public int width = -1;
    public int height = -1;

    /**
     * stop() calls muxer.stop() only while this is true, since a MediaMuxer that was never started
     * throws on stop().
     */
    public boolean muxerStarted = false;
    public int trackIndex = -1;

    /**
     * Width and height come unchecked from the builder; -1 means the size was never set, and
     * start() refuses to run in that case.
     */
    public ScreenFileEncoder(@NonNull Builder builder) {
        outputFile = builder.outputFile;
        this.width = builder.width;
        this.height = builder.height;
    }

    public int getHeight() {
        return height;
    }

    @NonNull
    public Surface getSurface() {
        // Null until start() has created the surface, and again after stop() releases it.
        if (inputSurface == null) {
            throw new RuntimeException(
                    "Oops! Looks like you're trying to obtain the Surface without starting the "
                            + "writer!\n"
                            + "Start the writer first before requesting the Surface.");
        }
        return inputSurface;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Start encoding.
     * <p/>
     * The encoder will eagerly wait for input on the {@link Surface} object, which can be obtained
     * by calling {@link ScreenFileEncoder#getSurface()}. At the same time, it
     * will eagerly write available encoded data to the {@link MediaMuxer}, which will finally
     * generate an MP4 file.
     * <p/>
     * This method should be called after any parameters and output sinks have been set.
     */
    public void start() {
        if ((this.width == -1) || (this.height == -1)) {
            throw new RuntimeException("Output size must be set before calling start!");
        }

        final MediaFormat mediaFormat =
                MediaFormat.createVideoFormat(MIMETYPE_VIDEO_AVC, this.width, this.height);
        mediaFormat.setInteger(KEY_COLOR_FORMAT, CodecCapabilities.COLOR_FormatSurface);
        // 1000 * 1000 = 1,000,000 bits per second.
        mediaFormat.setInteger(KEY_BIT_RATE, 1000 * 1000);
        mediaFormat.setInteger(KEY_FRAME_RATE, 30);
        mediaFormat.setInteger(KEY_CAPTURE_RATE, 30);

        // This value is in microseconds: 1000000 / 30 = 33333 µs, about one frame at 30 fps. When
        // the surface gets no new frame, the encoder repeats the last one, so a still screen still
        // yields output.
        mediaFormat.setInteger(KEY_REPEAT_PREVIOUS_FRAME_AFTER, 1000000 / 30);
        mediaFormat.setInteger(KEY_CHANNEL_COUNT, 0);
        // One key frame per second, which is every 30 frames at this frame rate.
        mediaFormat.setInteger(KEY_I_FRAME_INTERVAL, 1);

        try {
            codec = MediaCodec.createEncoderByType(MIMETYPE_VIDEO_AVC);
            // The callback must be set before start(). The input surface can only be created after
            // configure() and before start().
            codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.setCallback(new recording.EncoderCallback(this));
            inputSurface = codec.createInputSurface();
            muxer = new MediaMuxer(outputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            // Setup failed: release what was already created and report the failure to the caller.
            if (inputSurface != null) {
                inputSurface.release();
                inputSurface = null;
            }
            if (codec != null) {
                codec.release();
                codec = null;
            }
            throw new RuntimeException(e);
        }
        // codec.start() is skipped when no encoder could be created.
        if (codec != null) {
            codec.start();
            trackIndex = -1;
        }
    }

    public void stop() {
        // stop() needs a muxer, so calling it twice or after a failed start() throws.
        if (muxer == null) {
            throw new NullPointerException("Can't stop a null MediaMuxer!");
        }

        // The muxer is stopped before the codec is stopped and released.
        if (muxerStarted) {
            muxer.stop();
            muxerStarted = false;
        }
        if (codec != null) {
            codec.stop();
        }
        if (codec != null) {
            codec.release();
            codec = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (muxer != null) {
            muxer.release();
            muxer = null;
        }
    }

    public static class Builder {
        public int width = -1;
        public int height = -1;
        public File outputFile;

        public ScreenFileEncoder build() {
            return new ScreenFileEncoder(this);
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setOutputFile(File outputFile) {
            this.outputFile = outputFile;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }
}
