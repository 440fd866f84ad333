/*
 * Exposes one object as both a TensorFlow Lite Delegate and a Closeable, forwarding
 * getNativeHandle and close to it.
 */
package app.gpu;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

import org.tensorflow.lite.Delegate;

/**
 * Wraps an object that is both a Delegate and Closeable, logging failures on close.
 */
public final class GpuDelegateProxy implements Delegate, Closeable {
    public final Delegate delegate;
    public final Closeable closeable;

    /**
     * Both casts target the same instance, so it must implement both interfaces or construction
     * throws ClassCastException.
     */
    public GpuDelegateProxy(Object instance) {
        this.closeable = (Closeable) instance;
        this.delegate = (Delegate) instance;
    }

    @Override
    public final void close() {
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("GpuDelegateProxy", "Failed to close the GpuDelegate.", e);
        }
    }

    @Override
    public final long getNativeHandle() {
        return delegate.getNativeHandle();
    }
}
