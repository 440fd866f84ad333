package group.flowbird.mpp.repository.country

import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import java.util.Locale
import javax.inject.Inject

/**
 * The stored countries, read for the customer's favourite country.
 */
class CountryRepository @Inject constructor(
    private val db: FlowbirdDB,
    private val repository: FlowbirdRepository,
    private val dynamicUiParamsManager: DynamicUiParamsManager
) {

    private val favouriteCountryCode: String
        get() = ParkeonUtils.getFavouriteCountryCode(repository.accountRepository, dynamicUiParamsManager.retrieveUiParams())

    /** The favourite country, or the first stored one when it is not stored. */
    suspend fun getCountry(): Country? =
        (db.countryDao().getCountry(favouriteCountryCode) ?: db.countryDao().getFirstCountry())?.let(::Country)

    /** The favourite country with its name in the device language. */
    suspend fun getLocalizedUserCountry(): Country? {
        val code = favouriteCountryCode
        val country = db.countryDao().getCountry(code)?.let(::Country) ?: return null
        val name = Locale("", code).displayCountry
        return if (name.isNullOrEmpty()) country else country.copy(name = name)
    }
}
