package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * A picked place with the lines linked to it.
 */
data class AutoCompletionWithLines(
    @Embedded
    val autoCompletion: AutoCompletionEntity,
    @Relation(
        parentColumn = "navitia_auto_completion_id",
        entityColumn = "navitia_line_id",
        associateBy = Junction(AutoCompletionLinesCrossRefEntity::class),
    )
    val lines: List<LineEntity>,
)
