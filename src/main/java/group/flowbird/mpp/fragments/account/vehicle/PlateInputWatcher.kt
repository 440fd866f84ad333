/*
 * Text watcher for a plate input field that reruns the fragment's US plate processing on every
 * text change, using the current customer's favourite country code.
 */
package group.flowbird.mpp.fragments.account.vehicle

import android.text.Editable
import android.text.TextWatcher
import group.flowbird.mpp.views.viewFields.FlagInputLayout

class PlateInputWatcher(
    private val layout: FlagInputLayout,
    private val fragment: AddVehicleFragment
) : TextWatcher {

    /**
     * Only onTextChanged reacts; this callback and afterTextChanged do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The country code passed is null when there is no current customer.
        AddVehicleFragment.processUSPlate(
            layout, this, fragment.repository.accountRepository.currentCustomer?.favouriteCountryCode
        )
    }

}
