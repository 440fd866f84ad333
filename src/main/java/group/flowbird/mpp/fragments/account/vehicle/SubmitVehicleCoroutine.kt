/*
 * Logs a vehicle-submission analytics event tagged with the express or zone plate type, formats
 * the plate field with dashes, then submits the form.
 */
package group.flowbird.mpp.fragments.account.vehicle

import android.os.Bundle
import group.flowbird.mpp.R

internal suspend fun AddVehicleFragment.submitVehicleCoroutine(isUSExpressTimDevice: Boolean) {

    val plateType = getString(if (isUSExpressTimDevice) R.string.vehicle_plate_type_express else R.string.vehicle_plate_type_zone)

    val eventName = getString(R.string.event_submit_vehicle)
    val bundle = Bundle()
    bundle.putString(getString(R.string.label_plate_type), plateType)
    trackEvent(eventName, bundle)

    // This runs before submitForm, so the form is submitted only after the plate field has been
    // reformatted.
    AddVehicleFragment.formatPlateWithDashes(fragmentBinding.plateInputField)

    submitForm()

}
