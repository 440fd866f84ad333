package group.flowbird.mpp.model.order.json

import group.flowbird.mpp.model.order.ConfirmationModel

/** A fine (post-parking charge) being paid. */
class FineOrderConfirmation : ConfirmationModel()
