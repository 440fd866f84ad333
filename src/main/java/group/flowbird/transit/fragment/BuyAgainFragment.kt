package group.flowbird.transit.fragment

import group.flowbird.transit.model.ExpiredProduct
import lordeno.response.model.Product
import lordeno.response.model.datablock.BoughtProduct

/** The proposal an expired ticket ("expired_product") was bought from, to buy it again. */
class BuyAgainFragment(override val trackScreenNameResId: Int? = null) : TransitProposalFragment() {

    override fun readProduct(): Product? {
        val expired = arguments?.getSerializable("expired_product") as? ExpiredProduct ?: return null
        return BoughtProduct(expired.boughtProduct).dataBlockInfo?.let { Product(it.jsonDataAsString) }
    }
}
