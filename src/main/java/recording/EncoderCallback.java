/*
 * Writes a MediaCodec encoder's output into the screen file encoder's muxer through the codec's
 * asynchronous callbacks. The format change adds the track and starts the muxer. Frames reach the
 * muxer only after that, so output that comes earlier is dropped.
 */
package recording;

import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.annotation.NonNull;

import group.flowbird.mobile.feedback.sdk.screenrecorder.ScreenFileEncoder;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;

import java.nio.ByteBuffer;

/**
 * Writes the encoder's output into the muxer: the track once the format is known, then each
 * encoded frame.
 */
public final class EncoderCallback extends MediaCodec.Callback {
    public final ScreenFileEncoder encoder;

    public EncoderCallback(ScreenFileEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
    }

    @Override
    public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
        ByteBuffer buffer = codec.getOutputBuffer(index);
        // Codec-config buffers hold setup data that the muxer already has from the format, so they
        // are skipped, as are empty buffers.
        if (buffer != null && encoder.muxerStarted && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
            buffer.position(info.offset);
            buffer.limit(info.offset + info.size);
            encoder.muxer.writeSampleData(encoder.trackIndex, buffer, info);
        }
        // Every buffer goes back to the codec, written or not; otherwise the codec would run out
        // of output buffers.
        codec.releaseOutputBuffer(index, false);
    }

    @Override
    public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
        LogUtil.d("Screen encoder failed", e);
    }

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
        encoder.trackIndex = encoder.muxer.addTrack(format);
        encoder.muxer.start();
        encoder.muxerStarted = true;
    }
}
