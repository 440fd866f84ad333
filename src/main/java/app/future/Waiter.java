package app.future;

import androidx.work.impl.utils.futures.AbstractFuture;

public final class Waiter {
    /**
     * Shared marker built without recording a thread, so its thread stays null.
     */
    public static final Waiter EMPTY = new Waiter(0);
    public volatile Waiter next;
    public volatile Thread thread;

    public Waiter() {
        // Records the constructing thread through the shared AtomicAccess.
        AbstractFuture.f.putThread(this, Thread.currentThread());
    }

    // Creates a waiter without recording the current thread.
    public Waiter(int i) {
    }
}
