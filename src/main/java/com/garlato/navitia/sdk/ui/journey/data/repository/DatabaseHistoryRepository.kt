/*
 * Keeps the journey planner's search history in a local Room database and hands it out as
 * presentation models. Every query and insert is tagged with the coverage read from the current
 * config at call time, so switching coverage shows another history. All instances share one DAO
 * held by the companion and built on first use.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import androidx.room.Room
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.data.AutoCompletionEntity
import com.garlato.navitia.sdk.ui.journey.data.HistoryDao
import com.garlato.navitia.sdk.ui.journey.data.JourneyDatabase
import com.garlato.navitia.sdk.ui.journey.data.JourneyEntity
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DatabaseHistoryRepository @Inject constructor() : HistoryRepository {

    /**
     * Read on each access rather than cached, so a coverage change takes effect on the next call.
     */
    private val coverage: String
        get() = JourneyUI.instance.config.coverage

    override suspend fun deleteAutoCompletion(id: String) = withContext(Dispatchers.IO) {
        dao.deleteAutoCompletionById(id, coverage)
    }

    override suspend fun deleteJourney(historyId: String) = withContext(Dispatchers.IO) {
        dao.deleteJourneyById(historyId, coverage)
    }

    override suspend fun fetchAutoCompletions(): List<AutoCompletionItemModel> = withContext(Dispatchers.IO) {
        // Only the place rows are used, and the destructuring drops the lines Room loads with
        // them. Coordinates survive only when both lat and lon were stored, and a type name that
        // matches no AutoCompletionType gives a null type.
        dao.findAutoCompletions(coverage).map { (entity, _) ->
            AutoCompletionItemModel(
                address = entity.address,
                coords = if (entity.lat != null && entity.lon != null) LatLng(entity.lat, entity.lon) else null,
                id = entity.navitiaAutoCompletionId,
                name = entity.name,
                osmRegionId = entity.osmRegionId,
                showMenu = true,
                type = AutoCompletionType.values().firstOrNull { it.name == entity.type }
            )
        }
    }

    override suspend fun fetchJourneys(): List<HistoryJourneyModel> = withContext(Dispatchers.IO) {
        dao.findJourneys(coverage).map { HistoryJourneyModel(it.from, it.fromId, it.to, it.toId, it.navitiaJourneyId) }
    }

    /**
     * A null item type is stored as an empty string, which matches no enum name and so reads back
     * as null.
     */
    override suspend fun saveAutoCompletion(item: AutoCompletionItemModel) {
        dao.insert(
            AutoCompletionEntity(
                navitiaAutoCompletionId = item.id,
                address = item.address,
                coverage = coverage,
                lat = item.coords?.latitude,
                lon = item.coords?.longitude,
                osmRegionId = item.osmRegionId,
                name = item.name,
                type = item.type?.name.orEmpty()
            )
        )
    }

    override suspend fun saveJourney(journey: HistoryJourneyModel) {
        withContext(Dispatchers.IO) {
            dao.insert(JourneyEntity(navitiaJourneyId = journey.historyId, from = journey.from, fromId = journey.fromId, to = journey.to, toId = journey.toId, coverage = coverage))
        }
    }

    private companion object {
        private const val DATABASE_NAME = "navitia_journey_history.db"

        /**
         * Built lazily on first access with the context held by JourneyUI, so JourneyUI must be
         * set up before any method here runs; the lazy delegate synchronizes that first build.
         */
        val dao: HistoryDao by lazy {
            // When the schema version changes with no migration given, the destructive fallback
            // drops and recreates the tables, and the saved history is lost.
            Room.databaseBuilder(JourneyUI.instance.context, JourneyDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build()
                .historyDao()
        }
    }
}
