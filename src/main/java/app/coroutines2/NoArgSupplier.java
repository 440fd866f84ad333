/*
 * A Function0 whose stored kind picks the call: kind 0 returns ProduceKt.a(), and every other
 * kind, negative included, returns DebugProbesImpl.a().
 */
package app.coroutines2;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class NoArgSupplier implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProduceKt.a();
            default:
                return DebugProbesImpl.a();
        }
    }

    public NoArgSupplier(int kind) {
        this.kind = kind;
    }
}
