/*
 * Room maps this class to the line_history table, one row per line.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A transit line seen in a search.
 */
@Entity(
    tableName = "line_history",
    indices = [Index(value = ["navitia_line_id"], unique = true), Index(value = ["uid"], unique = true)],
)
/**
 * A null uid is generated on insert, and navitia_line_id is unique, so the same line saved again
 * replaces its row; findLines returns rows in uid order.
 */
data class LineEntity(
    @PrimaryKey(autoGenerate = true)
    val uid: Long? = null,
    @ColumnInfo(name = "navitia_line_id") val navitiaId: String,
    val code: String,
    val color: String,
    val coverage: String,
    @ColumnInfo(name = "commercial_mode") val commercialMode: String,
    @ColumnInfo(name = "physical_mode") val physicalMode: String,
    val textColor: String,
)
