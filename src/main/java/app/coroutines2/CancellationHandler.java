package app.coroutines2;

import androidx.collection.ArrayMap;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.garlato.navitia.sdk.ui.journey.data.HistoryDao_Impl;

import java.util.concurrent.CompletableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.BroadcastKt;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.future.FutureKt;
import kotlinx.coroutines.internal.ExceptionsConstructorKt;
import kotlinx.coroutines.tasks.TasksKt;
import kotlinx.coroutines.test.TestScopeImpl;

/**
 * One Function1 class shared by several call sites. kind picks the branch and decides how target
 * and the argument are cast.
 */
public final class CancellationHandler implements Function1 {
    public final int kind;

    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        // Dispatches to the handler selected by kind
        switch (this.kind) {
            case 0:
                return BroadcastKt.a((ReceiveChannel) this.target, (Throwable) obj);
            case 1:
                return FutureKt.a((CompletableFuture) this.target, (Throwable) obj);
            case 2:
                return ExceptionsConstructorKt.b((Function1) this.target, (Throwable) obj);
            // This is the only branch that takes an ArrayMap instead of a Throwable and returns
            // Unit itself.
            case 3:
                ((HistoryDao_Impl) this.target).a((ArrayMap) obj);
                return Unit.INSTANCE;
            case 4:
                return TasksKt.c((CancellationTokenSource) this.target, (Throwable) obj);
            default:
                return TestScopeImpl.F((TestScopeImpl) this.target, (Throwable) obj);
        }
    }

    /**
     * kind and target are not checked against each other here. A mismatch shows up as
     * ClassCastException only when invoke runs.
     */
    public CancellationHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
