package group.flowbird.mpp.holders

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import java.io.Serializable
import java.util.Locale

/**
 * A row of the country (or language) picker, and the picker's result. A header row is a holder
 * with only a one-letter customName.
 */
class CountryHolder : Serializable, AbstractRecyclerViewFragment.RecyclerItemEntity {

    var locale: Locale? = null

    /** Replaces the country's name in the device language, when set. */
    var customName: String? = null

    /** The flag drawable, looked up once by the picker; 0 while unknown. */
    var flagId: Int = 0

    val name: String get() = customName ?: locale?.displayCountry.orEmpty()

    /** The ISO 3166 country code. */
    val isoLocale: String get() = locale?.country.orEmpty()

    override fun <T> contentsTheSame(newItem: T): Boolean = this == newItem

    override fun equals(other: Any?): Boolean =
        other is CountryHolder && other.locale == locale && other.name == name

    override fun hashCode(): Int = 31 * (locale?.hashCode() ?: 0) + name.hashCode()
}
