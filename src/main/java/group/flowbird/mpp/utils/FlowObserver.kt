package group.flowbird.mpp.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A generic observer responsible for collecting the states and events emitted by a [Flow].
 *
 *
 * The observer lives for the entire lifecycle of the provided [lifecycleOwner].
 *
 *
 * The observer starts processing the state or event only when the lifecycle is
 * - [Lifecycle.Event.ON_START]
 *
 * @property flow - State/Event that emits updates of type [T].
 * @property collector - The end consumer to which the state/event emitted by the [flow] is provided.
 */
class FlowObserver<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: suspend (value: T) -> Unit
) {

    /**
     * Non-null only between ON_START and the matching ON_STOP.
     */
    private var collectionJob: Job? = null

    init {
        // addObserver replays the events up to the owner's current state. An owner that has
        // already started gets ON_START at once, so collection begins right away.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            dispatchOnStateChanged(source, event)
        })
    }

    /**
     * Called when a lifecycle state change takes place.
     * On [Lifecycle.Event.ON_START], it attaches
     * the collection job to the provided [flow].
     * On [Lifecycle.Event.ON_STOP], the existing collection
     * event on the [flow] is cancelled and the reference to [collectionJob] isn`t retained.
     *
     * @param lifecycleOwner the source of the event.
     * @param event - The [Lifecycle.Event] of interest.
     * */
    private fun dispatchOnStateChanged(
        lifecycleOwner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when(event) {
            Lifecycle.Event.ON_START -> {
                // Each ON_START launches a fresh collection, so a cold flow restarts from its
                // beginning after every stop and start. lifecycleScope also cancels the job on
                // destroy.
                collectionJob = lifecycleOwner.lifecycleScope.launch {
                    flow.collect(collector)
                }
            }
            Lifecycle.Event.ON_STOP -> {
                // Cancelling here means the collector never runs while the owner is stopped.
                collectionJob?.cancel()
                collectionJob = null
            }
            else -> { /* Not relevant */ }
        }
    }
}
