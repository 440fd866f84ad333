package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.order.ConfirmationModel

/** Holds what the confirmation screen leaves for its host to run once it has closed. */
object ConfirmActionObject {
    var finishAction: ((AbstractActivity, ConfirmationModel?) -> Unit)? = null
}
