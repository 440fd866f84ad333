package group.flowbird.mpp.model.epurse

import java.io.Serializable
import java.util.TreeMap

/**
 * The top-up part of an order: the amounts offered ([topUpSteps], ascending, each with its fee),
 * whether another amount may be typed, and the uid of the e-purse account it credits.
 */
data class TopUpOrderResponse(
    val uid: String? = null,
    val currency: String? = null,
    val topUpSteps: TreeMap<Long, TopUpStepFee?>? = null,
    val topUpCustomAmountAllowed: Boolean = false,
    val amount: Long? = null,
) : Serializable

/** The fee of a top-up step, as the server writes it (a number in a string). */
data class TopUpStepFee(val topUpFee: String? = null) : Serializable
