package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [AutoCompletionEntity::class, AutoCompletionLinesCrossRefEntity::class, JourneyEntity::class, LineEntity::class],
    version = 9,
)
abstract class JourneyDatabase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao

    // For the open helper's delegate, which lives outside the generated class.
    fun initInvalidationTracker(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
}
