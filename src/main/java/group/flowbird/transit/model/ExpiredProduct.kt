package group.flowbird.transit.model

import lordeno.response.model.datablock.BoughtProduct
import java.io.Serializable

/** A ticket whose validity has ended, as listed in the history. */
data class ExpiredProduct(
    val label: String?,
    val image: String?,
    val endDate: String?,
    val boughtProduct: String
) : Serializable {
    constructor(product: BoughtProduct) : this(
        product.dataBlockInfo?.label,
        product.dataBlockInfo?.imageBig,
        product.dataBlock?.dataBlockContent?.dataBlockData?.endDate,
        product.jsonDataAsString
    )
}
