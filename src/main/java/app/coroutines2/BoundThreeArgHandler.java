/*
 * A Function3 that fixes an element, a BufferedChannel and a SelectInstance at construction, then
 * forwards them with its three call arguments to BufferedChannel.a, casting the first to Throwable
 * and the third to CoroutineContext.
 */
package app.coroutines2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;

public final class BoundThreeArgHandler implements Function3 {
    public final Object element;

    public final BufferedChannel channel;

    public final SelectInstance select;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return BufferedChannel.a(this.element, this.channel, this.select, (Throwable) obj, obj2, (CoroutineContext) obj3);
    }

    /**
     * Parameter order differs from field order: element comes last here.
     */
    public BoundThreeArgHandler(BufferedChannel channel, SelectInstance select, Object element) {
        this.element = element;
        this.channel = channel;
        this.select = select;
    }
}
