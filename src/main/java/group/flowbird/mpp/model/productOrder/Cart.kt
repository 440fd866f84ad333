package group.flowbird.mpp.model.productOrder

import group.flowbird.mpp.rest.PatchOperation

/** The customer's product order cart. */
data class Cart(
    val id: String,
    val articles: List<ProductOrderModel>? = null,
) {
    /** An article already in the cart gets its quantity replaced; a new one is added. */
    fun getUpdateAction(reference: String): PatchOperation =
        if (articles?.any { it.reference == reference } == true) PatchOperation.REPLACE else PatchOperation.ADD
}
