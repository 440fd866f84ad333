/*
 * Unlocks with a bought product in two ways: unlock sends a scanned code, and generateCode asks
 * requestCode for a code to use at a station. setData must run before any call that reads the
 * product, since the product is lateinit. Both requests carry the device position when it is
 * known, and the code request also carries the saved station id. Results arrive as posted LiveData
 * values, and errors go through the shared error LiveData.
 */
package group.flowbird.transit.viewmodel

import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.error.GenerateCodeErrorType
import group.flowbird.transit.error.UnlockErrorType
import group.flowbird.transit.fragment.scanner.UnlockResult
import lordeno.UI
import lordeno.response.model.Station
import lordeno.response.model.datablock.BoughtProduct
import javax.inject.Inject

/** Unlocks a bike of a bought ticket: by a scanned code, or by a code to type at a station. */
class TransitQrScannerViewModel : BaseViewModel() {

    @Inject
    lateinit var proxy: UI

    /**
     * Set only by setData; reading it earlier throws.
     */
    private lateinit var boughtProduct: BoughtProduct
    private var station: Station? = null
    /**
     * Kept from codeIsScanned for unlock. Without a scan, unlock sends nothing.
     */
    private var scannedCode: String? = null

    private val scannerCodeLiveData: MutableLiveData<String> = MutableLiveData()
    private val generateCodeLiveData: MutableLiveData<String> = MutableLiveData()
    private val scannerIsActivated: MutableLiveData<Boolean> = MutableLiveData()
    private val unlockedLiveData: MutableLiveData<UnlockResult> = MutableLiveData()

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    fun getScannerCodeLiveData(): MutableLiveData<String> = scannerCodeLiveData
    fun getGenerateCodeLiveData(): MutableLiveData<String> = generateCodeLiveData
    fun getScannerIsActivated(): MutableLiveData<Boolean> = scannerIsActivated
    fun getUnlockedLiveData(): MutableLiveData<UnlockResult> = unlockedLiveData

    fun setData(product: BoughtProduct) {
        boughtProduct = product
    }

    fun getBoughtProduct(): BoughtProduct = boughtProduct

    fun getImageProduct(): String? = boughtProduct.dataBlockInfo?.imageBig

    fun saveStation(station: Station) {
        this.station = station
    }

    fun activateScanner() {
        scannerIsActivated.value = true
    }

    /** A code was read: decoding stops until the user confirms or closes. */
    fun codeIsScanned(code: String) {
        // The scanner flag goes false before the code is stored and posted. activateScanner turns
        // it back on.
        scannerIsActivated.value = false
        scannedCode = code
        scannerCodeLiveData.value = code
    }

    fun unlock(location: Location?) {
        val code = scannedCode ?: return
        // The code joins the location entries under "code". With no location it is the only
        // parameter.
        proxy.unlock(
            boughtProduct,
            locationParams(location) + (KEY_CODE to JsonPrimitive(code)),
            { unlockedLiveData.postValue(UnlockResult.SUCCESS) },
            { getGetError().postValue(UnlockErrorType(it.message)) }
        )
    }

    fun generateCode(location: Location?) {
        // The station id is added only when a station was saved and has an id. For example, no
        // location and no station sends an empty map.
        val params = locationParams(location) + listOfNotNull(station?.id?.let { KEY_STATION_ID to JsonPrimitive(it) })
        proxy.requestCode(
            boughtProduct,
            params,
            { generateCodeLiveData.postValue(it) },
            { getGetError().postValue(GenerateCodeErrorType(it.message)) }
        )
    }

    private fun locationParams(location: Location?): Map<String, JsonElement> = location?.let {
        // Both coordinates are sent together or not at all.
        mapOf(KEY_LATITUDE to JsonPrimitive(it.latitude), KEY_LONGITUDE to JsonPrimitive(it.longitude))
    } ?: emptyMap()

    private companion object {
        const val KEY_CODE = "code"
        const val KEY_STATION_ID = "stationId"
        const val KEY_LATITUDE = "latitude"
        const val KEY_LONGITUDE = "longitude"
    }
}
