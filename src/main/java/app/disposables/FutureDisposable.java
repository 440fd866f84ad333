/*
 * Ties a Future's lifetime to an RxJava Disposable by holding the Future in the atomic reference
 * it extends.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {
    private static final long serialVersionUID = 6545242830671168775L;
    public final boolean allowInterrupt;

    public FutureDisposable(Future<?> future, boolean allowInterrupt) {
        super(future);
        this.allowInterrupt = allowInterrupt;
    }

    @Override
    public final void dispose() {
        // Clearing the reference atomically means at most one caller gets the Future, so cancel
        // runs only once even if dispose is called twice or concurrently.
        Future<?> f = getAndSet(null);
        if (f != null) {
            f.cancel(allowInterrupt);
        }
    }

    @Override
    public final boolean isDisposed() {
        Future<?> f = get();
        // A Future that finished on its own also counts as disposed, even though cancel was never
        // called.
        return f == null || f.isDone();
    }
}
