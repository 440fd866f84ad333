/*
 * Runs one bound Room query against the DAO's database and turns the result into Java values, with
 * the shape chosen by an integer kind fixed at construction. Kinds 0, 2, 4 and 5, and any other
 * value, map the first row to a LocalVehicle or give null. Kind 1 maps every row into a list, and
 * kind 3 reads column 0 of the first row as a nullable Integer. Each path opens a cursor, reads
 * values with explicit null checks, and in a finally block closes the cursor and releases the
 * statement, so the query should not be run again through the same instance.
 */
package app.db.tasks;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import group.flowbird.mpp.db.dao.VehicleDao_Impl;
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The raw Callable type means call() returns Object, so each caller must cast according to the
 * kind it passed. Kinds 0, 2, 4, 5 and any unlisted kind give a LocalVehicle or null, kind 1 gives
 * a List of LocalVehicle, and kind 3 gives an Integer or null.
 */
public final class VehicleQueryCallable implements Callable {
    /**
     * Used here only for its database handle; no DAO method is called, so its __db field must
     * already be set when call() runs.
     */
    public final VehicleDao_Impl dao;
    /**
     * Its column list must include every name looked up below, except in kind 3, which reads by
     * position. It is released in each branch's finally block and is not usable through this
     * instance afterwards.
     */
    public final RoomSQLiteQuery _query;
    /**
     * Only values 0 to 5 have their own cases. Every other value, negative ones included, falls to
     * default, which maps one vehicle in the same way as case 0.
     */
    public final int queryKind;

    /**
     * Stores the three arguments without checking them; a null dao or query surfaces only when
     * call() dereferences it.
     */
    public VehicleQueryCallable(VehicleDao_Impl dao, RoomSQLiteQuery _query, int queryKind) {
        this.queryKind = queryKind;
        this.dao = dao;
        this._query = _query;
    }

    /**
     * Runs synchronously on the calling thread and catches nothing, so a missing column or a SQL
     * error propagates after the finally block has cleaned up.
     */
    @Override
    public Object call() {
        // Cases 0, 2, 4, 5 and default share the same single-row mapping, so the kind changes the
        // shape of the result only when it is 1 or 3.
        switch (queryKind) {
            // Single vehicle: if the query yields several rows only the first is mapped and the
            // rest are ignored; zero rows leave the result null.
            case 0: {
                // Starts as null so that a query with no matching row returns null instead of
                // throwing.
                LocalVehicle _result = null;
                RoomDatabase __db = this.dao.__db;
                RoomSQLiteQuery _statement = _query;
                // Runs the query with maybeCopy false and no cancellation signal, so the returned
                // cursor is used as is rather than copied, and it cannot be cancelled midway.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before any row is read. If the
                    // projection lacks any of these twelve names, getColumnIndexOrThrow throws and
                    // the finally block still closes the cursor.
                    int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
                    int _cursorIndexOfCountryPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "countryPlate");
                    int _cursorIndexOfRegionPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "regionPlate");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    int _cursorIndexOfIsExternalTicketNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternalTicketNotification");
                    int _cursorIndexOfIsFleetVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFleetVehicle");
                    int _cursorIndexOfIsLPREnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLPREnabled");
                    // moveToFirst returns false on an empty result, which skips every read so
                    // _result stays null.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpOrder;
                        // order is kept as a boxed Integer after an isNull check; getInt alone
                        // would turn NULL into 0 and lose the difference between no order and
                        // order 0.
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmpOrder = null;
                        } else {
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        }
                        final int _tmpId;
                        // id is read into a primitive int without a null check, so a NULL id would
                        // come back as 0 rather than null.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpLabel;
                        // Each text column follows the same pattern, isNull first and then
                        // getString, so SQL NULL stays Java null.
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final String _tmpPlate;
                        if (_cursor.isNull(_cursorIndexOfPlate)) {
                            _tmpPlate = null;
                        } else {
                            _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
                        }
                        final String _tmpCountryPlate;
                        if (_cursor.isNull(_cursorIndexOfCountryPlate)) {
                            _tmpCountryPlate = null;
                        } else {
                            _tmpCountryPlate = _cursor.getString(_cursorIndexOfCountryPlate);
                        }
                        final String _tmpRegionPlate;
                        if (_cursor.isNull(_cursorIndexOfRegionPlate)) {
                            _tmpRegionPlate = null;
                        } else {
                            _tmpRegionPlate = _cursor.getString(_cursorIndexOfRegionPlate);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        // Flags are stored as integers and any nonzero value reads as true: 1 and
                        // 2 both give true, 0 gives false, and a NULL, which getInt reads as 0,
                        // also gives false.
                        final boolean _tmpIsDefault;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                        _tmpIsDefault = _tmp != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_1 != 0;
                        final boolean _tmpIsExternalTicketNotification;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalTicketNotification);
                        _tmpIsExternalTicketNotification = _tmp_2 != 0;
                        // isFleetVehicle is the one three-state flag: NULL maps to a null Boolean,
                        // 0 to false and 1 to true, so callers must handle null.
                        final Boolean _tmpIsFleetVehicle;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfIsFleetVehicle)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFleetVehicle);
                        }
                        _tmpIsFleetVehicle = _tmp_3 == null ? null : _tmp_3 != 0;
                        final boolean _tmpIsLPREnabled;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLPREnabled);
                        _tmpIsLPREnabled = _tmp_4 != 0;
                        // Arguments follow the LocalVehicle constructor's parameter order.
                        // Swapping two String columns such as plate and countryPlate would still
                        // compile but would silently mix up the values.
                        _result = new LocalVehicle(_tmpOrder, _tmpId, _tmpLabel, _tmpPlate, _tmpCountryPlate, _tmpRegionPlate, _tmpCategory, _tmpIsDefault, _tmpIsFavorite, _tmpIsExternalTicketNotification, _tmpIsFleetVehicle, _tmpIsLPREnabled);
                    }
                    // Returning inside try still runs the finally block, so the cursor is closed
                    // before the caller receives the vehicle.
                    return _result;
                } finally {
                    // Closing the cursor is safe here because every field has already been copied
                    // out into plain values passed to LocalVehicle.
                    _cursor.close();
                    // release hands the RoomSQLiteQuery back to Room's shared pool, where its
                    // bindings may be reused by other queries, so this instance must not run it
                    // again.
                    _statement.release();
                }
            }
            // List of vehicles: every row becomes one LocalVehicle, in the order the cursor
            // returns them.
            case 1: {
                RoomDatabase __db = this.dao.__db;
                RoomSQLiteQuery _statement = _query;
                // Same query call as the single-row case, but here the whole result is walked in
                // one call with no paging.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are resolved once outside the loop, so each row is read by position
                    // only, and a bad projection fails before any item is built.
                    int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
                    int _cursorIndexOfCountryPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "countryPlate");
                    int _cursorIndexOfRegionPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "regionPlate");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    int _cursorIndexOfIsExternalTicketNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternalTicketNotification");
                    int _cursorIndexOfIsFleetVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFleetVehicle");
                    int _cursorIndexOfIsLPREnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLPREnabled");
                    // The list is sized from getCount, so a three-row result allocates room for
                    // exactly three items. An empty result gives an empty list, never null.
                    List<LocalVehicle> _result = new ArrayList<LocalVehicle>(_cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext visits row 0 first
                    // and returns false after the last row, which ends the loop.
                    while (_cursor.moveToNext()) {
                        // Each iteration declares its own final locals, so no value from one row
                        // can carry over into the next item.
                        final LocalVehicle _item;
                        final Integer _tmpOrder;
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmpOrder = null;
                        } else {
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        }
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final String _tmpPlate;
                        if (_cursor.isNull(_cursorIndexOfPlate)) {
                            _tmpPlate = null;
                        } else {
                            _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
                        }
                        final String _tmpCountryPlate;
                        if (_cursor.isNull(_cursorIndexOfCountryPlate)) {
                            _tmpCountryPlate = null;
                        } else {
                            _tmpCountryPlate = _cursor.getString(_cursorIndexOfCountryPlate);
                        }
                        final String _tmpRegionPlate;
                        if (_cursor.isNull(_cursorIndexOfRegionPlate)) {
                            _tmpRegionPlate = null;
                        } else {
                            _tmpRegionPlate = _cursor.getString(_cursorIndexOfRegionPlate);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final boolean _tmpIsDefault;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                        _tmpIsDefault = _tmp != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_1 != 0;
                        final boolean _tmpIsExternalTicketNotification;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalTicketNotification);
                        _tmpIsExternalTicketNotification = _tmp_2 != 0;
                        final Boolean _tmpIsFleetVehicle;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfIsFleetVehicle)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFleetVehicle);
                        }
                        // Per row, a fleet flag of NULL, 0 or 3 yields null, false or true
                        // respectively.
                        _tmpIsFleetVehicle = _tmp_3 == null ? null : _tmp_3 != 0;
                        final boolean _tmpIsLPREnabled;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLPREnabled);
                        _tmpIsLPREnabled = _tmp_4 != 0;
                        _item = new LocalVehicle(_tmpOrder, _tmpId, _tmpLabel, _tmpPlate, _tmpCountryPlate, _tmpRegionPlate, _tmpCategory, _tmpIsDefault, _tmpIsFavorite, _tmpIsExternalTicketNotification, _tmpIsFleetVehicle, _tmpIsLPREnabled);
                        // Items are appended in cursor order, so any ORDER BY in the query carries
                        // straight into the order of the list.
                        _result.add(_item);
                    }
                    // An exception thrown mid-loop discards the partial list, and the cursor is
                    // still closed by the finally block.
                    return _result;
                } finally {
                    _cursor.close();
                    // Release comes after close, as in the other branches, and both run even when
                    // the loop throws.
                    _statement.release();
                }
            }
            // Kind 2 maps exactly like kind 0; only the query the caller binds differs.
            case 2: {
                LocalVehicle _result = null;
                RoomDatabase __db = this.dao.__db;
                RoomSQLiteQuery _statement = _query;
                // Every branch reads __db from the DAO at call time rather than keeping it in a
                // field of this class.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
                    int _cursorIndexOfCountryPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "countryPlate");
                    int _cursorIndexOfRegionPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "regionPlate");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    int _cursorIndexOfIsExternalTicketNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternalTicketNotification");
                    int _cursorIndexOfIsFleetVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFleetVehicle");
                    int _cursorIndexOfIsLPREnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLPREnabled");
                    // Without an ORDER BY in the query, the row chosen here is whatever SQLite
                    // returns first, so a query that can match several vehicles gives no stable
                    // choice.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpOrder;
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmpOrder = null;
                        } else {
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        }
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final String _tmpPlate;
                        if (_cursor.isNull(_cursorIndexOfPlate)) {
                            _tmpPlate = null;
                        } else {
                            _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
                        }
                        final String _tmpCountryPlate;
                        if (_cursor.isNull(_cursorIndexOfCountryPlate)) {
                            _tmpCountryPlate = null;
                        } else {
                            _tmpCountryPlate = _cursor.getString(_cursorIndexOfCountryPlate);
                        }
                        final String _tmpRegionPlate;
                        if (_cursor.isNull(_cursorIndexOfRegionPlate)) {
                            _tmpRegionPlate = null;
                        } else {
                            _tmpRegionPlate = _cursor.getString(_cursorIndexOfRegionPlate);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final boolean _tmpIsDefault;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                        _tmpIsDefault = _tmp != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_1 != 0;
                        final boolean _tmpIsExternalTicketNotification;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalTicketNotification);
                        _tmpIsExternalTicketNotification = _tmp_2 != 0;
                        final Boolean _tmpIsFleetVehicle;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfIsFleetVehicle)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFleetVehicle);
                        }
                        // A stored 0 gives Boolean.FALSE, which callers must not confuse with the
                        // null produced by a NULL column.
                        _tmpIsFleetVehicle = _tmp_3 == null ? null : _tmp_3 != 0;
                        final boolean _tmpIsLPREnabled;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLPREnabled);
                        _tmpIsLPREnabled = _tmp_4 != 0;
                        _result = new LocalVehicle(_tmpOrder, _tmpId, _tmpLabel, _tmpPlate, _tmpCountryPlate, _tmpRegionPlate, _tmpCategory, _tmpIsDefault, _tmpIsFavorite, _tmpIsExternalTicketNotification, _tmpIsFleetVehicle, _tmpIsLPREnabled);
                    }
                    // null here means the query matched no row; a matched row that reads without
                    // error always yields a non-null LocalVehicle.
                    return _result;
                } finally {
                    _cursor.close();
                    // The query goes back to Room's pool here whether the branch returned normally
                    // or threw.
                    _statement.release();
                }
            }
            // Scalar query: the first column of the first row is returned as a nullable Integer
            // with no name lookup, so the projection can use any column name or expression.
            case 3: {
                RoomDatabase __db = this.dao.__db;
                RoomSQLiteQuery _statement = _query;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Both an empty result and a NULL value end up returning null, so the caller
                    // cannot tell those two cases apart.
                    Integer _result = null;
                    // Only the first row is read; any extra rows are ignored.
                    if (_cursor.moveToFirst()) {
                        // Column 0 is the first item in the SELECT list. A NULL there, such as MAX
                        // over no rows, stays null instead of becoming 0.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            // A non-NULL value is read with getInt and boxed, so a stored 7 comes
                            // back as Integer 7.
                            _result = _cursor.getInt(0);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            // Kind 4 repeats the single-vehicle mapping and differs from kinds 0 and 2 only in the
            // query the caller binds.
            case 4: {
                LocalVehicle _result = null;
                RoomDatabase __db = this.dao.__db;
                RoomSQLiteQuery _statement = _query;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Any column rename in the vehicle table must also be made in these string
                    // literals, or this lookup throws at run time rather than failing at build
                    // time.
                    int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
                    int _cursorIndexOfCountryPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "countryPlate");
                    int _cursorIndexOfRegionPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "regionPlate");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    int _cursorIndexOfIsExternalTicketNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternalTicketNotification");
                    int _cursorIndexOfIsFleetVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFleetVehicle");
                    int _cursorIndexOfIsLPREnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLPREnabled");
                    // Places the cursor on row 0 and reports whether that row exists; a fresh
                    // cursor starts before the first row, so reading without this call would fail.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpOrder;
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmpOrder = null;
                        } else {
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        }
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final String _tmpPlate;
                        if (_cursor.isNull(_cursorIndexOfPlate)) {
                            _tmpPlate = null;
                        } else {
                            _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
                        }
                        final String _tmpCountryPlate;
                        if (_cursor.isNull(_cursorIndexOfCountryPlate)) {
                            _tmpCountryPlate = null;
                        } else {
                            _tmpCountryPlate = _cursor.getString(_cursorIndexOfCountryPlate);
                        }
                        final String _tmpRegionPlate;
                        if (_cursor.isNull(_cursorIndexOfRegionPlate)) {
                            _tmpRegionPlate = null;
                        } else {
                            _tmpRegionPlate = _cursor.getString(_cursorIndexOfRegionPlate);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        // isDefault, isFavorite, isExternalTicketNotification and isLPREnabled all
                        // use this non-null conversion; only isFleetVehicle keeps null.
                        final boolean _tmpIsDefault;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                        _tmpIsDefault = _tmp != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_1 != 0;
                        final boolean _tmpIsExternalTicketNotification;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalTicketNotification);
                        _tmpIsExternalTicketNotification = _tmp_2 != 0;
                        final Boolean _tmpIsFleetVehicle;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfIsFleetVehicle)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFleetVehicle);
                        }
                        _tmpIsFleetVehicle = _tmp_3 == null ? null : _tmp_3 != 0;
                        final boolean _tmpIsLPREnabled;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLPREnabled);
                        _tmpIsLPREnabled = _tmp_4 != 0;
                        // All twelve values are gathered first and passed in together, so the
                        // vehicle is built in one step with no partly filled state.
                        _result = new LocalVehicle(_tmpOrder, _tmpId, _tmpLabel, _tmpPlate, _tmpCountryPlate, _tmpRegionPlate, _tmpCategory, _tmpIsDefault, _tmpIsFavorite, _tmpIsExternalTicketNotification, _tmpIsFleetVehicle, _tmpIsLPREnabled);
                    }
                    // A normal return gives either this fully built vehicle or null; there is no
                    // other outcome.
                    return _result;
                } finally {
                    // Closing is needed even on success, because Android cursors hold native
                    // resources until they are closed.
                    _cursor.close();
                    _statement.release();
                }
            }
            // Kind 5 is another single-vehicle read. Changing the mapping means editing this copy,
            // kinds 0, 2 and 4, and the default branch alike.
            case 5: {
                LocalVehicle _result = null;
                RoomDatabase __db = this.dao.__db;
                RoomSQLiteQuery _statement = _query;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
                    int _cursorIndexOfCountryPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "countryPlate");
                    int _cursorIndexOfRegionPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "regionPlate");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    int _cursorIndexOfIsExternalTicketNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternalTicketNotification");
                    int _cursorIndexOfIsFleetVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFleetVehicle");
                    int _cursorIndexOfIsLPREnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLPREnabled");
                    // If the cursor is empty, the whole mapping block is skipped and the method
                    // returns the initial null.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpOrder;
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmpOrder = null;
                        } else {
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        }
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final String _tmpPlate;
                        if (_cursor.isNull(_cursorIndexOfPlate)) {
                            _tmpPlate = null;
                        } else {
                            _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
                        }
                        final String _tmpCountryPlate;
                        if (_cursor.isNull(_cursorIndexOfCountryPlate)) {
                            _tmpCountryPlate = null;
                        } else {
                            _tmpCountryPlate = _cursor.getString(_cursorIndexOfCountryPlate);
                        }
                        final String _tmpRegionPlate;
                        if (_cursor.isNull(_cursorIndexOfRegionPlate)) {
                            _tmpRegionPlate = null;
                        } else {
                            _tmpRegionPlate = _cursor.getString(_cursorIndexOfRegionPlate);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final boolean _tmpIsDefault;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                        _tmpIsDefault = _tmp != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_1 != 0;
                        final boolean _tmpIsExternalTicketNotification;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalTicketNotification);
                        _tmpIsExternalTicketNotification = _tmp_2 != 0;
                        // The temporary Integer _tmp_3 lets the null check and the zero test work
                        // on one boxed value.
                        final Boolean _tmpIsFleetVehicle;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfIsFleetVehicle)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFleetVehicle);
                        }
                        _tmpIsFleetVehicle = _tmp_3 == null ? null : _tmp_3 != 0;
                        final boolean _tmpIsLPREnabled;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLPREnabled);
                        _tmpIsLPREnabled = _tmp_4 != 0;
                        // The vehicle holds the values as they were when read; later changes to
                        // the table do not update it.
                        _result = new LocalVehicle(_tmpOrder, _tmpId, _tmpLabel, _tmpPlate, _tmpCountryPlate, _tmpRegionPlate, _tmpCategory, _tmpIsDefault, _tmpIsFavorite, _tmpIsExternalTicketNotification, _tmpIsFleetVehicle, _tmpIsLPREnabled);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            // Catches every kind not listed, for example 6 or -1, and runs the same first-row
            // mapping as case 0, so an unexpected kind still returns a LocalVehicle or null
            // instead of failing.
            default: {
                LocalVehicle _result = null;
                RoomDatabase __db = this.dao.__db;
                RoomSQLiteQuery _statement = _query;
                // The handle is taken from the DAO when call() runs, so this callable uses
                // whatever database the DAO holds at that moment.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The lookup order need not match the column order in the SELECT, because
                    // getColumnIndexOrThrow finds each name wherever it sits.
                    int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
                    int _cursorIndexOfCountryPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "countryPlate");
                    int _cursorIndexOfRegionPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "regionPlate");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    int _cursorIndexOfIsExternalTicketNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternalTicketNotification");
                    int _cursorIndexOfIsFleetVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFleetVehicle");
                    int _cursorIndexOfIsLPREnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLPREnabled");
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpOrder;
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmpOrder = null;
                        } else {
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        }
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final String _tmpPlate;
                        if (_cursor.isNull(_cursorIndexOfPlate)) {
                            _tmpPlate = null;
                        } else {
                            _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
                        }
                        final String _tmpCountryPlate;
                        if (_cursor.isNull(_cursorIndexOfCountryPlate)) {
                            _tmpCountryPlate = null;
                        } else {
                            _tmpCountryPlate = _cursor.getString(_cursorIndexOfCountryPlate);
                        }
                        final String _tmpRegionPlate;
                        if (_cursor.isNull(_cursorIndexOfRegionPlate)) {
                            _tmpRegionPlate = null;
                        } else {
                            _tmpRegionPlate = _cursor.getString(_cursorIndexOfRegionPlate);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final boolean _tmpIsDefault;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                        _tmpIsDefault = _tmp != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_1 != 0;
                        final boolean _tmpIsExternalTicketNotification;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalTicketNotification);
                        _tmpIsExternalTicketNotification = _tmp_2 != 0;
                        final Boolean _tmpIsFleetVehicle;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfIsFleetVehicle)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFleetVehicle);
                        }
                        // The ternary keeps null and otherwise compares with zero, so _tmp_3 of 0
                        // gives false and 1 gives true.
                        _tmpIsFleetVehicle = _tmp_3 == null ? null : _tmp_3 != 0;
                        final boolean _tmpIsLPREnabled;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLPREnabled);
                        _tmpIsLPREnabled = _tmp_4 != 0;
                        _result = new LocalVehicle(_tmpOrder, _tmpId, _tmpLabel, _tmpPlate, _tmpCountryPlate, _tmpRegionPlate, _tmpCategory, _tmpIsDefault, _tmpIsFavorite, _tmpIsExternalTicketNotification, _tmpIsFleetVehicle, _tmpIsLPREnabled);
                    }
                    // The return has the same shape as case 0, so callers that cast to
                    // LocalVehicle work for any unknown kind.
                    return _result;
                } finally {
                    _cursor.close();
                    // After release the callable still points at a query Room may have reused, so
                    // the instance should be discarded.
                    _statement.release();
                }
            }
        }
    }
}
