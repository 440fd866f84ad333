package group.flowbird.mpp.db

import androidx.paging.DataSource
import androidx.paging.PagedList
import group.flowbird.mpp.db.dao.EventDao
import group.flowbird.mpp.model.pojo.events.Event
import io.reactivex.Completable

/**
 * The recently opened events, newest first.
 */
class EventRepository(private val eventDao: EventDao) {
    // The last page list shown, kept for the screen that shows it
    var historyList: PagedList<Event>? = null

    fun upsert(event: Event): Completable? = eventDao.insert(event)

    fun getListOfRecentSearches(): DataSource.Factory<Int, Event> = eventDao.getAllQueries()
}
