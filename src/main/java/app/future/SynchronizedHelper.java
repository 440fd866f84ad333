/*
 * Gives the same compare-and-set and field-write contract as the updater-based helper. It guards
 * each compare-and-set with the future's own monitor and writes waiter fields directly.
 */
package app.future;

import androidx.work.impl.utils.futures.AbstractFuture;

import concurrent.AtomicAccess;

public final class SynchronizedHelper extends AtomicAccess {
    @Override
    public final boolean casListeners(AbstractFuture future, ListenerNode expected, ListenerNode update) {
        // Locking on the future makes the check and write atomic only with respect to other code
        // that synchronizes on the same future.
        synchronized (future) {
            if (future.b != expected) {
                return false;
            }
            future.b = update;
            return true;
        }
    }

    @Override
    public final boolean casValue(AbstractFuture future, Object expected, Object update) {
        synchronized (future) {
            if (future.a != expected) {
                return false;
            }
            future.a = update;
            return true;
        }
    }

    @Override
    public final boolean casWaiters(AbstractFuture future, Waiter expected, Waiter update) {
        synchronized (future) {
            if (future.c_3 != expected) {
                return false;
            }
            future.c_3 = update;
            return true;
        }
    }

    @Override
    public final void putNext(Waiter waiter, Waiter next) {
        // These are plain writes to fields that Waiter declares volatile, so no lock is needed for
        // them to become visible.
        waiter.next = next;
    }

    @Override
    public final void putThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }
}
