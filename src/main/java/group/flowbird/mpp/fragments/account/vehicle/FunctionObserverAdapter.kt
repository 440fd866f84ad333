/*
 * Turns a Kotlin lambda into a lifecycle Observer that hands each changed value to the lambda,
 * with equality and hashing based on that lambda.
 */
package group.flowbird.mpp.fragments.account.vehicle

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(it: Any?) {
        function.invoke(it)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Two adapters are equal when they wrap the same function, so a separately built adapter
     * around the same lambda counts as the same observer.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int =
        getFunctionDelegate().hashCode()

}
