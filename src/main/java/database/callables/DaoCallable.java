package database.callables;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlato.navitia.sdk.ui.journey.data.AutoCompletionEntity;
import com.garlato.navitia.sdk.ui.journey.data.AutoCompletionLinesCrossRefEntity;
import com.garlato.navitia.sdk.ui.journey.data.HistoryDao_Impl;

import group.flowbird.mpp.db.ReservationDao_Impl;
import group.flowbird.mpp.db.country.dao.CountryDao_Impl;
import group.flowbird.mpp.db.country.entity.CountryLocal;
import group.flowbird.mpp.db.dao.BookmarkDao_Impl;
import group.flowbird.mpp.db.dao.EventDao_Impl;
import group.flowbird.mpp.db.dao.PaymentMethodsDao_Impl;
import group.flowbird.mpp.db.dao.VehicleDao_Impl;
import group.flowbird.mpp.db.entities.HistorySearches;
import group.flowbird.mpp.db.entities.PaymentMethodEntity;
import group.flowbird.mpp.db.parkFacility.dao.ParkFacilityDao_Impl;
import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal;
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark;
import group.flowbird.mpp.model.pojo.events.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;


/**
 * Callable that performs one of several deferred database or thread tasks, selected by {@code kind}.
 */
public final class DaoCallable implements Callable {
    /**
     * Selects the branch in call() and in finalize(). Each branch casts first and second to its
     * own types, so a mismatched pair fails only when called.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DaoCallable(int n, Object object, Object object2) {
        this.kind = n;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 2: {
                HistoryDao_Impl historyDao = (HistoryDao_Impl)this.first;
                RoomDatabase database = historyDao.__db;
                // This is the insert-in-transaction pattern used by the following cases.
                // setTransactionSuccessful is reached only if the insert does not throw, and
                // endTransaction in finally then commits. Otherwise the transaction rolls back and
                // the exception propagates.
                database.beginTransaction();
                try {
                    historyDao.__insertionAdapterOfLineEntity.insert((List)this.second);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 3: {
                HistoryDao_Impl historyDao = (HistoryDao_Impl)this.first;
                RoomDatabase database = historyDao.__db;
                database.beginTransaction();
                Long id;
                try {
                    // The generated row id is returned only after the transaction has ended.
                    id = historyDao.__insertionAdapterOfAutoCompletionEntity.insertAndReturnId((AutoCompletionEntity)this.second);
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                return id;
            }
            case 4: {
                HistoryDao_Impl historyDao = (HistoryDao_Impl)this.first;
                RoomDatabase database = historyDao.__db;
                database.beginTransaction();
                try {
                    historyDao.__insertionAdapterOfAutoCompletionLinesCrossRefEntity.insert((AutoCompletionLinesCrossRefEntity)this.second);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 5: {
                ReservationDao_Impl reservationDao = (ReservationDao_Impl)this.first;
                // The shared statement is acquired once per call and bound at index 1. A null
                // argument binds SQL NULL. release in the outer finally hands the statement back
                // for reuse even when the delete or transaction fails.
                SharedSQLiteStatement sharedStatement = reservationDao.__preparedStmtOfDelete;
                RoomDatabase database = reservationDao.__db;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                String argument = (String)this.second;
                if (argument == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, argument);
                }
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                finally {
                    sharedStatement.release(statement);
                }
                return null;
            }
            case 6: {
                // Column indexes are looked up once by name. getColumnIndexOrThrow throws if the
                // query does not return time_stamp or query_search. The list is sized to the row
                // count, and a NULL query_search becomes null in the entry.
                Cursor cursor = DBUtil.query(((ReservationDao_Impl)this.first).__db, (RoomSQLiteQuery)this.second, false, null);
                ArrayList arrayList;
                try {
                    int n = CursorUtil.getColumnIndexOrThrow(cursor, "time_stamp");
                    int n13 = CursorUtil.getColumnIndexOrThrow(cursor, "query_search");
                    arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long l = cursor.getLong(n);
                        String querySearch = cursor.isNull(n13) ? null : cursor.getString(n13);
                        arrayList.add(new HistorySearches(l, querySearch));
                    }
                }
                finally {
                    cursor.close();
                }
                return arrayList;
            }
            case 7: {
                ReservationDao_Impl reservationDao = (ReservationDao_Impl)this.first;
                RoomDatabase database = reservationDao.__db;
                database.beginTransaction();
                try {
                    // The whole array is inserted inside one transaction, so a failure on any
                    // element rolls back all of them.
                    reservationDao.__insertionAdapterOfHistorySearches.insert((HistorySearches[])this.second);
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                return null;
            }
            case 8: {
                CountryDao_Impl countryDao = (CountryDao_Impl)this.first;
                RoomDatabase database = countryDao.database;
                database.beginTransaction();
                try {
                    countryDao.insertAdapter.insert((CountryLocal[])this.second);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 9: {
                CountryDao_Impl countryDao = (CountryDao_Impl)this.first;
                RoomDatabase database = countryDao.database;
                database.beginTransaction();
                try {
                    // Same insert as case 8, but taking a List instead of an array.
                    countryDao.insertAdapter.insert((List)this.second);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 10: {
                BookmarkDao_Impl bookmarkDao = (BookmarkDao_Impl)this.first;
                RoomDatabase database = bookmarkDao.database;
                database.beginTransaction();
                try {
                    bookmarkDao.insertAdapter.insert((LocalBookmark)this.second);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 11: {
                BookmarkDao_Impl bookmarkDao = (BookmarkDao_Impl)this.first;
                RoomDatabase database = bookmarkDao.database;
                database.beginTransaction();
                try {
                    bookmarkDao.insertAdapter.insert((List)this.second);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 12: {
                EventDao_Impl eventDao = (EventDao_Impl)this.first;
                RoomDatabase database = eventDao.database;
                database.beginTransaction();
                try {
                    eventDao.insertAdapter.insert((Event[])this.second);
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                return null;
            }
            case 13: {
                PaymentMethodsDao_Impl paymentMethodsDao = (PaymentMethodsDao_Impl)this.first;
                RoomDatabase database = paymentMethodsDao.database;
                database.beginTransaction();
                try {
                    paymentMethodsDao.deliveryMethodInsertAdapter.insert((PaymentMethodEntity)this.second);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 14: {
                VehicleDao_Impl vehicleDao = (VehicleDao_Impl)this.first;
                RoomDatabase database = vehicleDao.__db;
                database.beginTransaction();
                try {
                    vehicleDao.__insertionAdapterOfLocalVehicle.insert((List)this.second);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 15: {
                RoomDatabase database = ((ParkFacilityDao_Impl)this.first).__db;
                RoomSQLiteQuery query = (RoomSQLiteQuery)this.second;
                // Only the first row is mapped; with no rows the result stays null. Unlike cases 1
                // and 6, the query is released here in finally together with the cursor.
                Boolean eventReservationActive = null;
                Object object = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int n = CursorUtil.getColumnIndexOrThrow(cursor, "customer_id");
                    int n2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int n3 = CursorUtil.getColumnIndexOrThrow(cursor, "theme");
                    int n4 = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int n5 = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
                    int n6 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int n7 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int n8 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int n9 = CursorUtil.getColumnIndexOrThrow(cursor, "radius");
                    int n10 = CursorUtil.getColumnIndexOrThrow(cursor, "is_reservation_active");
                    int n11 = CursorUtil.getColumnIndexOrThrow(cursor, "is_event_reservation_active");
                    if (cursor.moveToFirst()) {
                        String customerId = cursor.isNull(n) ? null : cursor.getString(n);
                        String id = cursor.isNull(n2) ? null : cursor.getString(n2);
                        String theme = cursor.isNull(n3) ? null : cursor.getString(n3);
                        String country = cursor.isNull(n4) ? null : cursor.getString(n4);
                        String timezone = cursor.isNull(n5) ? null : cursor.getString(n5);
                        String name = cursor.isNull(n6) ? null : cursor.getString(n6);
                        // The three coordinate columns are read without a NULL check, unlike the
                        // text and flag columns.
                        double latitude = cursor.getDouble(n7);
                        double d = cursor.getDouble(n8);
                        double d2 = cursor.getDouble(n9);
                        // Nullable integer flags map to null when NULL, otherwise to true for any
                        // non-zero value. For example, 2 becomes true and 0 becomes false.
                        Integer reservationValue = cursor.isNull(n10) ? null : Integer.valueOf(cursor.getInt(n10));
                        Boolean reservationActive = reservationValue == null ? null : Boolean.valueOf(reservationValue.intValue() != 0);
                        Integer eventReservationValue = cursor.isNull(n11) ? null : Integer.valueOf(cursor.getInt(n11));
                        if (eventReservationValue != null) {
                            eventReservationActive = eventReservationValue.intValue() != 0;
                        }
                        object = new ParkFacilityLocal(customerId, id, theme, country, timezone, name, latitude, d, d2, reservationActive, eventReservationActive);
                    }
                }
                finally {
                    cursor.close();
                    query.release();
                }
                return object;
            }
            case 16: {
                ParkFacilityDao_Impl parkFacilityDao = (ParkFacilityDao_Impl)this.first;
                RoomDatabase database = parkFacilityDao.__db;
                database.beginTransaction();
                try {
                    parkFacilityDao.__insertionAdapterOfParkFacilityLocal.insert((ParkFacilityLocal[])this.second);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            default: {
                ParkFacilityDao_Impl parkFacilityDao = (ParkFacilityDao_Impl)this.first;
                // Same acquire, bind and release sequence as case 5, but returning Unit instead of
                // null.
                SharedSQLiteStatement sharedStatement = parkFacilityDao.__preparedStmtOfDeleteByCustomerId;
                RoomDatabase database = parkFacilityDao.__db;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                String argument = (String)this.second;
                if (argument == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, argument);
                }
                Unit unit;
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                finally {
                    sharedStatement.release(statement);
                }
                return unit;
            }
        }
    }

    /**
     * Kinds 1 and 6 release their query when the callable is collected, because call() only closes
     * the cursor for them. Case 15 releases in call() and so falls to Object.finalize like the
     * rest.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 6: {
                ((RoomSQLiteQuery)this.second).release();
                return;
            }
            default: {
                super.finalize();
                return;
            }
        }
    }
}
