/*
 * A Function3 that binds an owner and an extra argument, then on invoke hands both, plus a
 * Throwable, a value and a CoroutineContext taken from its call arguments, to a static handler
 * picked by kind.
 */
package app.coroutines2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.sync.MutexImpl;

public final class ThreeArgContextDispatcher implements Function3 {
    public final int kind;

    public final Object owner;

    public final Object argument;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kind 0 needs a Function1 owner; any other kind needs a MutexImpl owner, or the cast
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return BufferedChannel.c((Function1) this.owner, this.argument, (Throwable) obj, obj2, (CoroutineContext) obj3);
            default:
                return MutexImpl.n((MutexImpl) this.owner, this.argument, (Throwable) obj, obj2, (CoroutineContext) obj3);
        }
    }

    public ThreeArgContextDispatcher(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }
}
