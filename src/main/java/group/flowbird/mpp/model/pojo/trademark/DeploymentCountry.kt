package group.flowbird.mpp.model.pojo.trademark

import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.FilterStyle
import group.flowbird.mpp.fragments.vehicles.VehicleCategory

/** A country where the brand is deployed, with its platform (backend) and feature flags. */
data class DeploymentCountry(
    val countryCode: String,
    val platform: String? = null,
    val currency: String? = null,
    val registrationActive: List<String>? = null,
    val certificatePinningActive: Boolean? = null,
    val telephoneVerificationActive: List<BrandActive>? = null,
    val emailVerificationActive: List<BrandActive>? = null,
    val dataPrivacyActive: Boolean = false,
    val hideLegalInformation: Boolean = false,
    val postPaymentActive: List<String>? = null,
    val postPaymentActiveAdvanced: Map<String, List<CustomerCategory>>? = null,
    val vehicleRegistryLookupActive: Boolean = false,
    val swishStopDisabled: Boolean = false,
    val fpsActive: Boolean = false,
    val fraudPreventionActive: List<BrandActive>? = null,
    val fraudPreventionServers: List<FraudPreventionServer>? = null,
    val fraudPreventionServersName: String? = null,
    val autoBlockingAccountActive: Boolean = false,
    val addressAutoCompleteActive: Boolean = false,
    val isOccupancyEnabled: Boolean = false,
    val vehicleCategories: List<VehicleCategory>? = null,
    val contact: Contact? = null,
    val hideServiceFeeUserCategories: List<CustomerCategory>? = null,
    val reservationActive: Boolean = false,
    /** The payment system (PSP) that registers bank cards in this country. */
    val paymentSystemName: String? = null,
    /** How the map offers its filters; null when the map has no filters button. */
    val filterStyle: FilterStyle? = null,
    /** The most vehicles a customer may hold, by customer category. */
    val vehicleLimitActive: Map<String, Int>? = null,
    /** HTML shown to businesses signing up, describing their prices. */
    val businessPricingDescription: String? = null,
    /** No service fee is charged in this country. */
    val disableServiceFee: Boolean = false,
) {
    val isAddressAutoCompleteActive: Boolean get() = addressAutoCompleteActive

    @get:JvmName("reservationAvailableValue")
    val isReservationAvailable: Boolean get() = reservationActive

    fun isReservationAvailable(): Boolean = reservationActive
}
