package group.flowbird.transit.fragment

import group.flowbird.mpp.utils.NotificationCenter
import lordeno.response.model.Basket

/**
 * A product of the cart opened again to change its parameters ("modify"); the updated basket goes
 * back to the cart, which is still on the back stack.
 */
class TransitModifyFragment(override val trackScreenNameResId: Int? = null) : TransitProposalFragment() {

    override fun onCheckout(basket: Basket) {
        NotificationCenter.notify(204, basket.jsonDataAsString)
        activity?.supportFragmentManager?.popBackStack()
    }
}
