/*
 * Gathers what a screen capture needs. The Builder collects a Context and the screen-capture
 * permission result (code and Intent). The constructor copies that result, looks up the
 * MediaProjectionManager through the context and reads the display density. The encoder, virtual
 * display and projection fields start null, and nothing here assigns them.
 */
package group.flowbird.mobile.feedback.sdk.screenrecorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the parameters and state for a screen media projection.
 */
@TargetApi(21)
public class ScreenProjector {

    public final int resultCode;
    public final Intent resultData;

    @NonNull
    public final MediaProjectionManager projectionManager;

    public ScreenFileEncoder encoder;

    @Nullable
    public VirtualDisplay virtualDisplay;

    public MediaProjection mediaProjection;
    /**
     * Starts at -1, but the constructor always overwrites it with the context's display density in
     * dpi.
     */
    public int densityDpi = -1;

    public ScreenProjector(@NonNull Builder builder) {
        final Context context = builder.context;
        this.resultCode = builder.resultCode;
        this.resultData = builder.resultData;

        projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Builder class for fluently constructing {@link ScreenProjector} objects.
     */
    public static class Builder {
        public final Context context;
        /**
         * Stays 0 if setResultCode is never called, and build does not check that a result was
         * set.
         */
        public int resultCode;
        public Intent resultData;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public ScreenProjector build() {
            return new ScreenProjector(this);
        }

        public Builder setResultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder setResultData(Intent resultData) {
            this.resultData = resultData;
            return this;
        }
    }

}
