package group.flowbird.mpp.model.pojo.trademark

import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.vehicles.VehicleCategory

/** A country where the brand is deployed, with its platform (backend) and feature flags. */
data class DeploymentCountry(
    val countryCode: String,
    val platform: String? = null,
    val currency: String? = null,
    val registrationActive: List<String>? = null,
    val certificatePinningActive: Boolean? = null,
    val telephoneVerificationActive: Boolean = false,
    val emailVerificationActive: Boolean = false,
    val dataPrivacyActive: Boolean = false,
    val hideLegalInformation: Boolean = false,
    val postPaymentActive: Boolean = false,
    val postPaymentActiveAdvanced: Boolean = false,
    val vehicleRegistryLookupActive: Boolean = false,
    val swishStopDisabled: Boolean = false,
    val fpsActive: Boolean = false,
    val fraudPreventionActive: Boolean = false,
    val autoBlockingAccountActive: Boolean = false,
    val addressAutoCompleteActive: Boolean = false,
    val isOccupancyEnabled: Boolean = false,
    val vehicleCategories: List<VehicleCategory>? = null,
    val contact: Contact? = null,
    val hideServiceFeeUserCategories: List<CustomerCategory>? = null,
    val reservationActive: Boolean = false,
) {
    val isAddressAutoCompleteActive: Boolean get() = addressAutoCompleteActive

    fun isReservationAvailable(): Boolean = reservationActive
}
