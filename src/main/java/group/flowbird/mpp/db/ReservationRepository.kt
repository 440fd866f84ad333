/*
 * Wraps ReservationDao: the list is read through getAllQueries and one search is written through
 * insert, which replaces any row with the same time stamp.
 */
package group.flowbird.mpp.db

import group.flowbird.mpp.db.entities.HistorySearches
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The recent address searches, newest first.
 */
class ReservationRepository(private val reservationDao: ReservationDao) {
    val listOfRecentSearches: Single<List<HistorySearches>>
        get() = reservationDao.getAllQueries()

    fun upsert(search: HistorySearches): Completable? = reservationDao.insert(search)
}
