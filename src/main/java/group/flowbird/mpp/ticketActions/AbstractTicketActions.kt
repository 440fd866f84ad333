package group.flowbird.mpp.ticketActions

import android.widget.Button
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.fragments.TicketActionFragment
import javax.inject.Inject

/** An action on a running ticket (stop, extend, ...) bound to its button in [ticketActionFragment]. */
abstract class AbstractTicketActions(protected val ticketActionFragment: TicketActionFragment) {

    @Inject
    lateinit var repository: FlowbirdRepository

    @Inject
    lateinit var faTrackManager: FATrackManager

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    abstract fun initActionsViews()

    /** The button runs [action] when the ticket allows it, and is disabled otherwise. */
    protected fun initTicketActionView(button: Button, isAvailable: Boolean, action: () -> Unit) {
        button.isEnabled = isAvailable
        button.setOnClickListener { if (isAvailable) action() }
    }
}
