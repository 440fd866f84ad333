/*
 * A Function1 built around a target object and a kind; invoking it casts the target to
 * HistoryDao_Impl, passes the argument as an ArrayMap to that DAO's relationship fetch, and
 * returns Unit.
 */
package app.coroutines2;

import androidx.collection.ArrayMap;

import com.garlato.navitia.sdk.ui.journey.data.HistoryDao_Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancellationHandler implements Function1 {
    public final int kind;

    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        // Kind 3, the app's only one: fetches a chunk of the auto-completion lines.
        ((HistoryDao_Impl) this.target).__fetchRelationshipAutoCompletionLineHistoryAsapiResponseNavitiaLineLineHistory((ArrayMap) obj);
        return Unit.INSTANCE;
    }

    public CancellationHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
