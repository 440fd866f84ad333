/*
 * Room database declaration with eight entity tables, one of which is the country table seeded by
 * DBModule, and one accessor per DAO. It also exposes protected RoomDatabase members: the
 * registered callbacks, the opened-database field and invalidation-tracker setup. These let an
 * open-helper delegate repeat Room's own open steps.
 */
package group.flowbird.mpp.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import group.flowbird.mpp.db.country.dao.CountryDao
import group.flowbird.mpp.db.country.entity.CountryLocal
import group.flowbird.mpp.db.dao.BookmarkDao
import group.flowbird.mpp.db.dao.EventDao
import group.flowbird.mpp.db.dao.PaymentMethodsDao
import group.flowbird.mpp.db.dao.VehicleDao
import group.flowbird.mpp.db.entities.DeliveryMethodEntity
import group.flowbird.mpp.db.entities.HistorySearches
import group.flowbird.mpp.db.entities.PaymentMethodEntity
import group.flowbird.mpp.db.parkFacility.dao.ParkFacilityDao
import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle

/**
 * Each entity is one table. FlowbirdDBRepository's clear step deletes seven of these tables by
 * name, leaving the country table alone, so adding an entity here means deciding whether that list
 * needs it.
 */
@Database(
    entities = [HistorySearches::class, Event::class, LocalBookmark::class, LocalVehicle::class, CountryLocal::class,
        PaymentMethodEntity::class, DeliveryMethodEntity::class, ParkFacilityLocal::class],
    version = FlowbirdDB.VERSION,
)
abstract class FlowbirdDB : RoomDatabase() {
    abstract fun reservationDao(): ReservationDao
    abstract fun eventDao(): EventDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun vehicleDao(): VehicleDao
    abstract fun countryDao(): CountryDao
    abstract fun paymentMethodsDao(): PaymentMethodsDao
    abstract fun parkFacilityDao(): ParkFacilityDao

    // For the open helper's delegate, which does what the generated onOpen does with these members.
    val callbacks: List<Callback>? get() = mCallbacks

    /**
     * Stores the connection in RoomDatabase's protected field, which the base class uses to hold
     * the opened database.
     */
    fun setOpenedDatabase(db: SupportSQLiteDatabase) {
        mDatabase = db
    }

    /**
     * Sets up the invalidation tracker on the opened database so observed queries learn about
     * table changes.
     */
    fun initInvalidationTracker(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)

    companion object {
        // Raising this without a migration triggers DBModule's destructive fallback, which wipes
        // user tables.
        const val VERSION = 1
    }
}
