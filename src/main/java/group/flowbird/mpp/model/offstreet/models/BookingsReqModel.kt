/*
 * Request model wrapping a single private argument of any type, possibly null.
 */
package group.flowbird.mpp.model.offstreet.models

import group.flowbird.mpp.model.models.ReqModel

data class BookingsReqModel(private val anyArg: Any?) : ReqModel()
