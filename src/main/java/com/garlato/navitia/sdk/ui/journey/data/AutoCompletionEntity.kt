/*
 * Maps one place the user picked to a row of the auto_completion_history Room table, with a
 * generated key and the Navitia id indexed as unique.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A place the user picked in a search, per coverage.
 */
@Entity(
    tableName = "auto_completion_history",
    indices = [Index(value = ["navitia_auto_completion_id"], unique = true)],
)
/**
 * The unique index holds across coverages, so inserting a second row with the same Navitia id
 * conflicts; uid is left null for Room to generate.
 */
data class AutoCompletionEntity(
    @PrimaryKey(autoGenerate = true)
    val uid: Long? = null,
    @ColumnInfo(name = "navitia_auto_completion_id") val navitiaAutoCompletionId: String,
    val address: String,
    val coverage: String,
    val lat: Double?,
    val lon: Double?,
    val osmRegionId: String,
    val name: String,
    val type: String,
)
