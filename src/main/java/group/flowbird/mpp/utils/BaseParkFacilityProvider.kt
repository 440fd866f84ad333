/*
 * Caches the park facility list in a volatile field and loads it on an IO coroutine scope through
 * fetchParkFacilitiesJob. readParkFacilityList returns the cache, or starts a load and returns
 * null while the cache is empty, so callers get data only on a later read.
 */
package group.flowbird.mpp.utils

import group.flowbird.mpp.model.pojo.map.ParkFacility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Keeps the park facilities of the backend; the first read starts loading them.
 */
abstract class BaseParkFacilityProvider {

    interface ParkFacilityCallback {
        fun onInitialized()
        fun onInitializationFailed()
    }

    @Volatile
    var parkFacilities: List<ParkFacility>? = null

    /**
     * SupervisorJob keeps one failed load from cancelling the scope for later loads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun initParkFacilities(callback: ParkFacilityCallback?, useCache: Boolean?) {
        scope.launch { fetchParkFacilitiesJob(this@BaseParkFacilityProvider, callback, useCache) }
    }

    fun readParkFacilityList(): List<ParkFacility>? =
        parkFacilities ?: run {
            // Each read while the cache is null launches another load.
            initParkFacilities(null, true)
            null
        }

    /** The facility id ends with its numeric park code. */
    fun getParkByCode(parkCode: Int?): ParkFacility? =
        readParkFacilityList()?.firstOrNull { it.id?.takeLastWhile(Char::isDigit) == parkCode?.toString() }

    companion object {
        const val TAG = "ParkFacilityProvider"
    }
}
