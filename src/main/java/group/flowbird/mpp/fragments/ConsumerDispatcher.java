/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer. Each emitted item goes, together
 * with the function, to an event handler in BaseArriveDataFragment when the code is 0 and in
 * BasePayForParkingFragment otherwise.
 */
package group.flowbird.mpp.fragments;

import kotlin.jvm.functions.Function1;

public final class ConsumerDispatcher implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Function1 function;

    public ConsumerDispatcher(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        switch (kind) {
            case 0:
                BaseArriveDataFragment.onEventReceived(t, function);
                return;
            default:
                BasePayForParkingFragment.onEventReceived(t, function);
        }
    }
}
