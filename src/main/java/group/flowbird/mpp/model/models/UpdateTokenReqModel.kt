package group.flowbird.mpp.model.models

/**
 * Body naming a stored card token: its uid, payment system, payment method and customer. The
 * subclasses hold the fields that are sent.
 */
abstract class UpdateTokenReqModel(
    uid: String,
    paymentSystem: String,
    paymentMethod: String?,
    customer: String,
) : ReqModel()
