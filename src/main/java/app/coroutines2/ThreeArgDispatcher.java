/*
 * A Function3 holding one target and routing each call, with its three arguments, to one of four
 * static handlers chosen by kind.
 */
package app.coroutines2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

public final class ThreeArgDispatcher implements Function3 {
    public final int kind;

    public final Object target;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kinds 0 and 1 read the first argument as a SelectInstance for a BufferedChannel or
        // MutexImpl target; kind 2 expects a SemaphoreAndMutexImpl target and a Unit value; any
        // other kind, negative included, treats the target as a Function1.
        switch (this.kind) {
            case 0:
                return BufferedChannel.b((BufferedChannel) this.target, (SelectInstance) obj, obj2, obj3);
            case 1:
                return MutexImpl.o((MutexImpl) this.target, (SelectInstance) obj, obj2, obj3);
            case 2:
                return SemaphoreAndMutexImpl.a((SemaphoreAndMutexImpl) this.target, (Throwable) obj, (Unit) obj2, (CoroutineContext) obj3);
            default:
                return CancellableContinuationImpl.a((Function1) this.target, (Throwable) obj, obj2, (CoroutineContext) obj3);
        }
    }

    public ThreeArgDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
