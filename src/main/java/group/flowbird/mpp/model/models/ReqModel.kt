package group.flowbird.mpp.model.models

/** Base of the request bodies sent to the backend. */
abstract class ReqModel
