/*
 * Runs a registration screen that, once registration succeeds, distributes the service and closes.
 * The calls must happen in order: registerSuccessLiveData triggers distributeService, and
 * distributeBasketLiveData then hides progress and, on success, goes back and posts a
 * notification.
 */
package group.flowbird.transit.fragment.services

import android.os.Bundle
import lordeno.response.model.Product
import group.flowbird.mpp.utils.NotificationCenter

class RegistrationDistributeServiceFragment : RegistrationServiceFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The basket is cleared on every creation, including recreation after a configuration
        // change.
        viewModel.deleteBasket()
    }

    override fun initUIWithData(service: Product) {
        super.initUIWithData(service)
        registrationBinding().transitThirdPartyTitle.text = service.label
    }

    override fun observeNextStep() {
        viewModel.registerSuccessLiveData.observe(viewLifecycleOwner) {
            viewModel.distributeService()
        }

        viewModel.distributeBasketLiveData.observe(viewLifecycleOwner) { success ->
            hideProgressDialog()
            // On failure, only the progress dialog is hidden; the screen stays open and no message
            // is shown here.
            if (success) {
                activity?.onBackPressed()
                // The "canonical_name" argument is passed as is, or null if it is absent.
                NotificationCenter.notify(
                    226,
                    arguments?.get("canonical_name")
                )
            }
        }
    }

}
