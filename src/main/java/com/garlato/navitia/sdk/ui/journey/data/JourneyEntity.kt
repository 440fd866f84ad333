/*
 * Room maps this class to the journey_history table, one row per saved from/to search.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A journey search (from, to) of the history.
 */
@Entity(
    tableName = "journey_history",
    indices = [Index(value = ["journey_uid"], unique = true), Index(value = ["history_id"], unique = true)],
)
/**
 * A null uid lets Room generate one, and the unique history_id index makes a repeated id replace
 * the old row under the DAO's REPLACE inserts.
 */
data class JourneyEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "journey_uid") val uid: Long? = null,
    @ColumnInfo(name = "history_id") val navitiaJourneyId: String,
    val from: String,
    @ColumnInfo(name = "from_id") val fromId: String,
    val to: String,
    @ColumnInfo(name = "to_id") val toId: String,
    val coverage: String,
)
