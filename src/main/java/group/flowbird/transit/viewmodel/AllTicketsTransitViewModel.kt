/*
 * Loads the customer's bought products for this device's media and splits them by end date into
 * active and expired tickets. The active list stays in activeProducts, so the screen's timer can
 * recompute the time left without a server call. When a ticket's end passes, the timer triggers a
 * full reload. Results go to the screen through LiveData: values posted from server callbacks, and
 * values set directly in the timer path.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.error.ProductsErrorType
import group.flowbird.transit.fragment.viewpager.ActiveTicketData
import group.flowbird.transit.fragment.viewpager.DatedViewItem
import group.flowbird.transit.model.ExpiredProduct
import group.flowbird.transit.utils.epochMillis
import lordeno.response.model.datablock.BoughtProduct

/**
 * The customer's tickets: the active ones, with the time left (refreshed by the screen's timer),
 * and the expired ones for the history.
 */
class AllTicketsTransitViewModel : CreateBasketViewModel() {

    val necessaryToUpdateView: MutableLiveData<Boolean> = MutableLiveData()
    val observeInitTimer: MutableLiveData<Boolean> = MutableLiveData()
    val observeTimerIsActive: MutableLiveData<Boolean> = MutableLiveData()
    val observeUpdateByTimer: MutableLiveData<MutableList<out DatedViewItem>> = MutableLiveData()
    val observeActiveTicketsList: MutableLiveData<MutableList<ActiveTicketData>> = MutableLiveData()
    val observeEmptyList: MutableLiveData<Boolean> = MutableLiveData()
    val observeAllExpiredTicketsList: MutableLiveData<List<Any>> = MutableLiveData()
    val removeExpiredIsSuccessful: MutableLiveData<List<Any>> = MutableLiveData()
    val loadingHistoryLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The last active split from updateData. updateByTimer reads it to detect ended tickets and to
     * compute the time left.
     */
    private var activeProducts: List<BoughtProduct> = emptyList()

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /** Loads the tickets from the server and splits them into active and expired ones. */
    fun updateData() {
        // Set with .value, so updateData must be called on the main thread. This also holds when
        // updateByTimer or thirdPartyHistory calls it.
        necessaryToUpdateView.value = true
        getMediaId { mediaId ->
            getProxy().fetchBoughtProducts(
                mediaId,
                { products ->
                    val now = System.currentTimeMillis()
                    // A ticket is expired only when its end date parses and is at or before now. A
                    // missing or unreadable end date counts as active.
                    val (expired, active) = products.partition { endMillis(it)?.let { end -> end <= now } ?: false }
                    activeProducts = active
                    val activeData = toActiveData(active, now)
                    observeActiveTicketsList.postValue(activeData)
                    // The timer is started and kept running only while at least one ticket is
                    // active.
                    observeInitTimer.postValue(activeData.isNotEmpty())
                    observeTimerIsActive.postValue(activeData.isNotEmpty())
                    // Only a fully empty product list is flagged here. A list with only expired
                    // tickets is not flagged empty.
                    if (products.isEmpty()) observeEmptyList.postValue(true)
                    observeAllExpiredTicketsList.postValue(expired.map { ExpiredProduct(it) })
                },
                { getGetError().postValue(ProductsErrorType(it.message)) }
            )
        }
    }

    /** Called by the screen's timer: the time left of each active ticket, ended ones dropped. */
    fun updateByTimer() {
        val now = System.currentTimeMillis()
        // Keeps the same rule as updateData: a ticket with no readable end date never drops out.
        val stillActive = activeProducts.filter { endMillis(it)?.let { end -> end > now } ?: true }
        // If any ticket has ended since the last load, the lists are rebuilt by reloading from the
        // server rather than edited in place.
        if (stillActive.size != activeProducts.size) {
            updateData()
            return
        }
        // The same products are recomputed against the new now, so each remaining count moves down
        // by the timer's interval.
        val activeData = toActiveData(stillActive, now)
        observeActiveTicketsList.value = activeData
        observeUpdateByTimer.value = activeData.filterIsInstance<DatedViewItem>().toMutableList()
        observeTimerIsActive.value = activeData.isNotEmpty()
    }

    /** Reloads the history. */
    fun thirdPartyHistory() {
        // Set before the reload so the screen can show progress while the history is fetched
        // again.
        loadingHistoryLiveData.value = true
        updateData()
    }

    /**
     * Whole seconds left until each end date, never below 0. For example, an end 90 500 ms after
     * now gives 90. A ticket without a readable end date gets 0.
     */
    private fun toActiveData(products: List<BoughtProduct>, now: Long): MutableList<ActiveTicketData> =
        products.map { product ->
            val remaining = endMillis(product)?.let { ((it - now) / 1000).coerceAtLeast(0).toInt() } ?: 0
            ActiveTicketData(product, remaining)
        }.toMutableList()

    private fun endMillis(product: BoughtProduct): Long? =
        product.dataBlock?.dataBlockContent?.dataBlockData?.endDate?.let { epochMillis(it) }
}

typealias AllTicketsTransitListViewModel = AllTicketsTransitViewModel
