/*
 * Room turns these declarations into SQL on four history tables, and reads and most deletes are
 * scoped by coverage. findAutoCompletions loads each place with its linked lines through the
 * cross-reference table. Every insert uses REPLACE: a row that clashes on a primary or unique key
 * is removed and the new one written.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * The journey planner's search history: picked places, their lines and journeys, per coverage.
 */
@Dao
interface HistoryDao {
    /**
     * An id saved under another coverage is left untouched.
     */
    @Query("DELETE FROM auto_completion_history WHERE navitia_auto_completion_id = :navitiaAutoCompletionId AND coverage = :coverage")
    fun deleteAutoCompletionById(navitiaAutoCompletionId: String, coverage: String)

    @Query("DELETE FROM auto_completion_line_history WHERE navitia_auto_completion_id = :navitiaAutoCompletionId AND navitia_line_id = :navitiaId")
    fun deleteAutoCompletionLine(navitiaAutoCompletionId: String, navitiaId: String)

    @Query("DELETE FROM journey_history WHERE history_id = :historyId AND coverage = :coverage")
    fun deleteJourneyById(historyId: String, coverage: String)

    /**
     * Room runs the place query and the line lookup for each place in one transaction, so both
     * read the same state; with LIKE, any % or _ in coverage matches as a wildcard.
     */
    @Transaction
    @Query("SELECT * FROM auto_completion_history WHERE coverage LIKE :coverage ORDER BY navitia_auto_completion_id")
    fun findAutoCompletions(coverage: String): List<AutoCompletionWithLines>

    @Query("SELECT * FROM journey_history WHERE coverage LIKE :coverage")
    fun findJourneys(coverage: String): List<JourneyEntity>

    @Query("SELECT * FROM line_history WHERE coverage LIKE :coverage ORDER BY uid ASC")
    fun findLines(coverage: String): List<LineEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(autoCompletionEntity: AutoCompletionEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(crossRef: AutoCompletionLinesCrossRefEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(journeyEntity: JourneyEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(lineHistory: List<LineEntity>)
}
