/*
 * Runnable that completes an owner future from another future's outcome, if the owner still holds
 * this runnable as its value when run.
 */
package app.future;

import androidx.work.impl.utils.futures.AbstractFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class SetFutureRunnable implements Runnable {
    public final AbstractFuture owner;
    public final ListenableFuture future;

    public SetFutureRunnable(AbstractFuture owner, ListenableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AbstractFuture ownerFuture = this.owner;
        // If the owner's value no longer refers to this runnable, it has already been replaced and
        // nothing is done.
        if (ownerFuture.a != this) {
            return;
        }
        Object value = AbstractFuture.e(this.future);
        // The CAS from this to the new value lets only one completion win, and b is called only
        // when the swap succeeds.
        if (AbstractFuture.f.casValue(ownerFuture, this, value)) {
            AbstractFuture.b(ownerFuture);
        }
    }
}
