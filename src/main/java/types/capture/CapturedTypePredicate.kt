/*
 * Wraps the isCaptured extension as a reusable Function1, so one shared INSTANCE can be passed
 * wherever a predicate on UnwrappedType is expected.
 */
package types.capture

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.isCaptured
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

/** Tells whether an [UnwrappedType] is a captured type. */
class CapturedTypePredicate : Function1<UnwrappedType, Boolean> {

    override fun invoke(p1: UnwrappedType): Boolean {
        return p1.isCaptured()
    }

    companion object {
        val INSTANCE = CapturedTypePredicate()
    }
}
