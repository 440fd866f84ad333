/*
 * Builds paged event data sources that carry the current facility, venue, date and name filters
 * and a shared coroutine scope. create() remembers the newest source and posts it to
 * vehicleLiveDataSource for observers. setNewData swaps the filters and invalidates that source,
 * so the paging library calls create() again with the new values.
 */
package group.flowbird.mpp.fragments.events.paging

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import group.flowbird.mpp.model.pojo.events.Event
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope

@StabilityInferred(parameters = 0)
class EventDataSourceFactory(
    private var parkFacilityId: String?,
    private var venueId: Int?,
    private var date: OffsetDateTime?,
    private var nameFilter: String?,
    private val scope: CoroutineScope,
) : DataSource.Factory<Int, Event>() {

    val vehicleLiveDataSource = MutableLiveData<EventPagedDataSource>()

    /**
     * Volatile, so a source stored by create() is visible to setNewData if the two run on
     * different threads.
     */
    @Volatile
    private var lastCreatedDataSource: EventPagedDataSource? = null

    override fun create(): DataSource<Int, Event> {
        val dataSource = EventPagedDataSource(parkFacilityId, venueId, date, nameFilter, scope)
        lastCreatedDataSource = dataSource
        vehicleLiveDataSource.postValue(dataSource)
        return dataSource
    }

    fun setNewData(parkFacilityId: String?, venueId: Int?, date: OffsetDateTime?, nameFilter: String?) {
        this.parkFacilityId = parkFacilityId
        this.venueId = venueId
        this.date = date
        this.nameFilter = nameFilter
        lastCreatedDataSource?.invalidate()
    }
}
