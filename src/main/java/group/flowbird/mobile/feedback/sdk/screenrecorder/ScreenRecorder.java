/*
 * Records the screen to an MP4 file in the cache directory, using a screen-capture grant
 * (resultCode and data) obtained earlier. start builds a ScreenProjector and its ScreenFileEncoder
 * at the display's pixel size, starts the encoder, mirrors the screen into the encoder's surface
 * through a virtual display, and adds a stop button as an overlay window. stop, run by that
 * button, shuts these down, fades the button, and asks the media scanner to index the file, with
 * RecordingSession receiving the scan result. start must run before stop, because stop uses the
 * projector, the overlay and the file that start sets.
 */
package group.flowbird.mobile.feedback.sdk.screenrecorder;

import recording.RecordingSession;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.io.File;

/**
 * Records the screen into an MP4 file while a stop button floats over the apps; the file goes to
 * the {@link Callback} once the media scanner has it.
 */
@TargetApi(26)
public class ScreenRecorder {
    public final Context context;
    public final int resultCode;
    public final Intent data;
    public final WindowManager windowManager;
    public View overlayView;
    public Callback callback;
    public ScreenProjector projector;
    public File outputFile;

    public ScreenRecorder(Context context, int resultCode, Intent data) {
        this.context = context;
        this.resultCode = resultCode;
        this.data = data;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        outputFile = new File(context.getCacheDir(), "recording_" + System.currentTimeMillis() + ".mp4");
        projector = new ScreenProjector.Builder(context).setResultCode(resultCode).setResultData(data).build();
        projector.encoder = new ScreenFileEncoder.Builder()
                .setWidth(metrics.widthPixels)
                .setHeight(metrics.heightPixels)
                .setOutputFile(outputFile)
                .build();
        projector.encoder.start();
        projector.mediaProjection = projector.projectionManager.getMediaProjection(resultCode, data);
        // An empty MediaProjection.Callback is registered on the main looper, because recent
        // Android versions refuse createVirtualDisplay unless a callback is registered first.
        projector.mediaProjection.registerCallback(new MediaProjection.Callback() {}, new Handler(Looper.getMainLooper()));
        projector.virtualDisplay = projector.mediaProjection.createVirtualDisplay("ScreenRecorder",
                projector.encoder.getWidth(), projector.encoder.getHeight(), projector.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, projector.encoder.getSurface(), null, null);

        ScreenRecordButton button = new ScreenRecordButton(context);
        button.setOnClickListener(v -> stop());
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission. FLAG_NOT_FOCUSABLE
        // leaves key input to the window beneath, and the gravity places the button in the top end
        // corner.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        overlayView = button;
        windowManager.addView(button, params);
    }

    public void stop() {
        // Releasing the virtual display first stops frames flowing to the encoder before the
        // projection and the encoder are stopped.
        projector.virtualDisplay.release();
        projector.mediaProjection.stop();
        projector.encoder.stop();
        ((ScreenRecordButton) overlayView).hide(new RecorderHideCallback(this));
        MediaScannerConnection.scanFile(context, new String[]{outputFile.getAbsolutePath()}, new String[]{"video/mp4"}, new RecordingSession(this));
    }

    public interface Callback {
        void onFinishedRecording(File file);
    }
}
