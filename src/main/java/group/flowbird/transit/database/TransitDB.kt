/*
 * Room database with one table, which holds basket rows reached through basketDao;
 * initInvalidationTracker lets an open-helper delegate start Room's change tracking.
 */
package group.flowbird.transit.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import group.flowbird.transit.database.dao.BasketDAO
import group.flowbird.transit.database.entity.BasketModel

@Database(entities = [BasketModel::class], version = TransitDB.VERSION)
abstract class TransitDB : RoomDatabase() {
    abstract fun basketDao(): BasketDAO

    // For the open helper's delegate, which lives outside the generated class.
    fun initInvalidationTracker(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)

    companion object {
        // Raise this whenever a BasketModel column changes, or Room refuses to open the existing
        // database.
        const val VERSION = 1
    }
}
