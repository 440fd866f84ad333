/*
 * Computes a bought ticket's validity progress and its numeric extra fields for the details
 * screen. product must be assigned before either method, since both read it and it is lateinit.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import group.flowbird.transit.utils.AdditionalParamsType
import group.flowbird.transit.utils.epochMillis
import group.flowbird.transit.utils.getRestProgressTime
import lordeno.response.model.datablock.BoughtProduct

/** A bought ticket's details and its validity progress (duration, seconds left, running). */
class TicketDetailsViewModel : BaseViewModel() {

    lateinit var product: BoughtProduct

    val productLiveData: MutableLiveData<BoughtProduct> = MutableLiveData()
    val progressTimeLiveData: MutableLiveData<Triple<Int, Int, Boolean>> = MutableLiveData()
    val additionalInfoLiveData: MutableLiveData<List<Pair<AdditionalParamsType, Int>>> = MutableLiveData()

    var restProgressTime: Int = 0
        private set

    fun prepareDataForInitProgressTime() {
        productLiveData.value = product
        val data = product.dataBlock?.dataBlockContent?.dataBlockData ?: return
        val endDate = data.endDate ?: return
        val activationDate = data.activationDate ?: return
        val end = epochMillis(endDate) ?: return
        val start = epochMillis(activationDate) ?: return
        // Total validity in seconds. For example, an end one hour after activation gives 3 600 000
        // ms / 1000 = 3600.
        val duration = ((end - start) / 1000).toInt()
        restProgressTime = getRestProgressTime(endDate, activationDate)
        // Progress counts as running only while time remains. A missing or unparsable date returns
        // earlier, so only the product itself is posted.
        progressTimeLiveData.value = Triple(duration, restProgressTime, restProgressTime > 0)
    }

    /** The numeric fields of the ticket's data block that it holds, in [AdditionalParamsType] order. */
    fun prepareAdditionalInformation() {
        val data = product.dataBlock?.dataBlockContent?.dataBlockData
        // Fields that are absent or not whole numbers are skipped. For example, "12" gives 12 but
        // "1.5" is dropped.
        additionalInfoLiveData.value = AdditionalParamsType.values().mapNotNull { type ->
            data?.getString(type.key)?.toIntOrNull()?.let { type to it }
        }
    }
}
