/*
 * Gets the customer's stored facility when one exists. Otherwise it loads the list from the
 * provider or the backend, picks one facility, maps it and inserts it. Because of that insert, the
 * next call for the same customer id returns early from the database.
 */
package group.flowbird.mpp.repository.parkFacility

import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkFacilityProvider
import javax.inject.Inject

/**
 * The park facility the map opens on, kept per customer.
 */
class ParkFacilityRepository @Inject constructor(
    private val db: FlowbirdDB,
    private val repository: FlowbirdRepository,
    private val mapper: ParkFacilityMapper,
    private val countryRepository: CountryRepository,
    private val parkFacilityProvider: ParkFacilityProvider
) {

    /**
     * The stored facility of the current customer; else the hard-coded facility or the first one in
     * the customer's country, which is then stored.
     */
    suspend fun getDefaultParkFacility(): ParkFacilityLocal? {
        val customerId = repository.accountRepository.currentCustomer?.customerId.orEmpty()
        db.parkFacilityDao().getParkFacility(customerId)?.let { return it }

        // The provider's list comes first. A backend exception or a null body gives null, and with
        // no list at all the method returns null without storing anything.
        val facilities = parkFacilityProvider.readParkFacilityList()
            ?: runCatching { Rest.getParkFacilities(true).body() }.getOrNull()
            ?: return null
        // The stored country's iso is preferred, and the current customer's favourite country code
        // is used only when no country is stored.
        val countryCode = countryRepository.getCountry()?.iso
            ?: repository.accountRepository.currentCustomer?.favouriteCountryCode
        // With a configured code, a facility matches on the digits at the end of its id: id
        // "FR-42" and code 42 compare "42" with "42". If there is no code or no match, the first
        // facility whose country equals the code, ignoring case, is taken.
        val facility = BuildConfig.HARDCODED_PARK_FACILITY?.let { code ->
            facilities.firstOrNull { it.id?.takeLastWhile(Char::isDigit) == code.toString() }
        } ?: facilities.firstOrNull { it.country.equals(countryCode, ignoreCase = true) }
            ?: return null

        // The insert happens before returning, so the chosen facility is reused on later calls.
        return mapper.toLocal(customerId, facility).also { db.parkFacilityDao().insert(it) }
    }
}
