/*
 * Handles a loaded customer, who may be null, by refreshing the account-setup views and showing
 * the ThreatMetrix view only when the person's status is "failedfraud".
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.model.customer.CustomerModel

class CustomerLoadedHandler(
    private val activity: MainActivity,
    private val fragment: ParkingMapFragment,
): (CustomerModel?) -> Unit {

    override fun invoke(customer: CustomerModel?) {
        onCustomerLoaded(customer)
    }

    private fun onCustomerLoaded(customer: CustomerModel?) {
        // Skips all UI work when the activity is finishing or the fragment is not attached.
        if (activity.isFinishing || !fragment.isAdded) {
            return
        }

        fragment.updateAccountSetupViews(customer)

        // A null customer or person does not match "failedfraud", so the ThreatMetrix view is
        // hidden.
        if (customer?.person?.status == "failedfraud") {
            if (fragment.flowbirdRepository.accountRepository.isGasStepsFinalized == true) {
                fragment.displayMessage(R.string.card__fraud)
                // Reset the flag so the message is shown only once
                fragment.flowbirdRepository.accountRepository.isGasStepsFinalized = false
            }
            fragment.setThreatMetrixVisible(true)
        } else {
            fragment.setThreatMetrixVisible(false)
        }
    }
}
