package group.flowbird.mpp.model.customer

import android.os.Parcelable
import group.flowbird.mpp.enumeration.States
import kotlinx.parcelize.Parcelize

/** A postal address of a person or an organization; the forms fill it field by field. */
@Parcelize
data class AddressModel(
    var streetNumber: String? = null,
    var streetName: String? = null,
    var streetAddress: String? = null,
    var postalCode: String? = null,
    var addressLocality: String? = null,
    var addressRegionState: States? = null,
    var addressCountry: String? = null,
    var saveAddressForOrders: Boolean = false,
) : Parcelable
