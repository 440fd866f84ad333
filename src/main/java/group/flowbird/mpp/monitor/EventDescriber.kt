/*
 * Turns events into log text by delegating to their toString.
 */
package group.flowbird.mpp.monitor

import group.flowbird.mpp.monitor.model.FlowbirdEvent

internal object EventDescriber : (FlowbirdEvent) -> CharSequence {
    override fun invoke(event: FlowbirdEvent) = event.toString()
}
