/*
 * Runs a prepared Room query on the DAO's database and turns each cursor row into a LocalBookmark
 * that holds a Vehicle built from the vehicle-prefixed columns. The kind passed to the constructor
 * chooses both the result shape and where the query is released: kind 1 and the default branch
 * release it in call()'s finally block, while kind 0 only closes its cursor and leaves the release
 * to finalize(). Each branch opens a fresh cursor on every call and closes it before returning,
 * even when mapping throws. Column positions are looked up by name before any row is read, so the
 * select list may order its columns freely.
 */
package app.db.tasks;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import group.flowbird.mpp.db.dao.BookmarkDao_Impl;
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark;
import group.flowbird.mpp.model.pojo.bookmarks.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a bookmark query on the database: kinds 0 and 1 return a list of bookmarks,
 * any other kind returns the first bookmark or null.
 */
public final class BookmarkQueryTask implements Callable {

    /**
     * Prepared statement with its bound arguments. Kind 0 releases it only in finalize() and every
     * other kind releases it at the end of call(), so it must stay usable until then.
     */
    public final RoomSQLiteQuery query;
    /**
     * Only its database field is used, as the target of every query the instance runs.
     */
    public final BookmarkDao_Impl dao;
    /**
     * Besides choosing the result shape, this value decides where query is released: in finalize()
     * for 0 and in call() for every other value.
     */
    public final int kind;


    /**
     * Only stores the three references; nothing touches the database until call() runs.
     */
    public BookmarkQueryTask(BookmarkDao_Impl bookmarkDao,RoomSQLiteQuery roomSQLiteQuery,int queryKind) {
        kind=queryKind;
        dao=bookmarkDao;
        query=roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        // Every case returns from inside its try block, so no case falls through into the next
        // even though none ends with break.
        switch (kind) {
            case 0: {
                // Runs with no cancellation signal, so once started the query cannot be cancelled
                // from here.
                final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
                try {
                    // Each lookup throws if the named column is missing from the result. A query
                    // lacking any of the nineteen columns therefore fails here before any row is
                    // read, and the finally block still closes the cursor.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
                    final int _cursorIndexOfUserTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "userTypeLabel");
                    final int _cursorIndexOfParkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "parkCode");
                    final int _cursorIndexOfPosNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "posNumber");
                    final int _cursorIndexOfPosLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "posLabel");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfPaymentAccountUid = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAccountUid");
                    final int _cursorIndexOfAlternateName = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateName");
                    // duration and reminderDelay are read as text and passed to LocalBookmark as
                    // strings; no numeric parsing happens here.
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfReminderDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDelay");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    // The five vehicle-prefixed columns feed the nested Vehicle rather than
                    // LocalBookmark's own fields; vehiclelabel goes into the variable named
                    // _tmpMarque.
                    final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleplate");
                    final int _cursorIndexOfMarque = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclelabel");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclecountry");
                    // vehicleid becomes the Vehicle's int id and is kept apart from the bookmark's
                    // own id column looked up first.
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleid");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclecategory");
                    // The list is presized from getCount(), so a query with no rows yields an
                    // empty list, never null.
                    final List<LocalBookmark> _result = new ArrayList<LocalBookmark>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once,
                    // and the list keeps the cursor's order.
                    while (_cursor.moveToNext()) {
                        final LocalBookmark _item;
                        final int _tmpId;
                        // id and vehicleid are read with getInt and no isNull check, unlike every
                        // text column.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpLogin;
                        // Each text column is checked with isNull first so that SQL NULL becomes
                        // Java null. The same check repeats for every string field below.
                        if (_cursor.isNull(_cursorIndexOfLogin)) {
                            _tmpLogin = null;
                        } else {
                            _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpUserType;
                        if (_cursor.isNull(_cursorIndexOfUserType)) {
                            _tmpUserType = null;
                        } else {
                            _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
                        }
                        final String _tmpUserTypeLabel;
                        if (_cursor.isNull(_cursorIndexOfUserTypeLabel)) {
                            _tmpUserTypeLabel = null;
                        } else {
                            _tmpUserTypeLabel = _cursor.getString(_cursorIndexOfUserTypeLabel);
                        }
                        final String _tmpParkCode;
                        if (_cursor.isNull(_cursorIndexOfParkCode)) {
                            _tmpParkCode = null;
                        } else {
                            _tmpParkCode = _cursor.getString(_cursorIndexOfParkCode);
                        }
                        final String _tmpPosNumber;
                        if (_cursor.isNull(_cursorIndexOfPosNumber)) {
                            _tmpPosNumber = null;
                        } else {
                            _tmpPosNumber = _cursor.getString(_cursorIndexOfPosNumber);
                        }
                        final String _tmpPosLabel;
                        if (_cursor.isNull(_cursorIndexOfPosLabel)) {
                            _tmpPosLabel = null;
                        } else {
                            _tmpPosLabel = _cursor.getString(_cursorIndexOfPosLabel);
                        }
                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        final String _tmpPaymentAccountUid;
                        if (_cursor.isNull(_cursorIndexOfPaymentAccountUid)) {
                            _tmpPaymentAccountUid = null;
                        } else {
                            _tmpPaymentAccountUid = _cursor.getString(_cursorIndexOfPaymentAccountUid);
                        }
                        final String _tmpAlternateName;
                        if (_cursor.isNull(_cursorIndexOfAlternateName)) {
                            _tmpAlternateName = null;
                        } else {
                            _tmpAlternateName = _cursor.getString(_cursorIndexOfAlternateName);
                        }
                        final String _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        }
                        final String _tmpReminderDelay;
                        if (_cursor.isNull(_cursorIndexOfReminderDelay)) {
                            _tmpReminderDelay = null;
                        } else {
                            _tmpReminderDelay = _cursor.getString(_cursorIndexOfReminderDelay);
                        }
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
                        final String _tmpMarque;
                        if (_cursor.isNull(_cursorIndexOfMarque)) {
                            _tmpMarque = null;
                        } else {
                            _tmpMarque = _cursor.getString(_cursorIndexOfMarque);
                        }
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        final int _tmpId_1;
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        // A Vehicle is built for every row, even when all five vehicle columns are
                        // NULL, so each LocalBookmark receives a non-null Vehicle.
                        final Vehicle _tmpVehicle = new Vehicle(_tmpPlate,_tmpMarque,_tmpCountry,_tmpId_1,_tmpCategory);
                        // Argument order differs from column order: the Vehicle goes sixth,
                        // between userTypeLabel and parkCode. A change to the LocalBookmark
                        // constructor must be matched in all three branches.
                        _item = new LocalBookmark(_tmpId,_tmpLogin,_tmpType,_tmpUserType,_tmpUserTypeLabel,_tmpVehicle,_tmpParkCode,_tmpPosNumber,_tmpPosLabel,_tmpCity,_tmpPaymentAccountUid,_tmpAlternateName,_tmpDuration,_tmpReminderDelay,_tmpLabel);
                        _result.add(_item);
                    }
                    // The finally block runs after this return value is computed, so the cursor is
                    // closed before the list reaches the caller.
                    return _result;
                } finally {
                    // This branch only closes the cursor. query stays unreleased until finalize()
                    // runs for kind 0, so the same instance can run call() more than once.
                    _cursor.close();
                }
            }
            // Maps rows exactly as kind 0 does. Only the cleanup differs, because its finally
            // block also releases query.
            case 1: {
                final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
                    final int _cursorIndexOfUserTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "userTypeLabel");
                    final int _cursorIndexOfParkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "parkCode");
                    final int _cursorIndexOfPosNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "posNumber");
                    final int _cursorIndexOfPosLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "posLabel");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfPaymentAccountUid = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAccountUid");
                    final int _cursorIndexOfAlternateName = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateName");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfReminderDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDelay");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleplate");
                    final int _cursorIndexOfMarque = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclelabel");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclecountry");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleid");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclecategory");
                    // As in kind 0, an empty result returns an empty list.
                    final List<LocalBookmark> _result = new ArrayList<LocalBookmark>(_cursor.getCount());
                    // This row loop duplicates kind 0's and the default branch's mapping, so any
                    // change to column handling has to be made in all three places to keep results
                    // consistent.
                    while (_cursor.moveToNext()) {
                        final LocalBookmark _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpLogin;
                        if (_cursor.isNull(_cursorIndexOfLogin)) {
                            _tmpLogin = null;
                        } else {
                            _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpUserType;
                        if (_cursor.isNull(_cursorIndexOfUserType)) {
                            _tmpUserType = null;
                        } else {
                            _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
                        }
                        final String _tmpUserTypeLabel;
                        if (_cursor.isNull(_cursorIndexOfUserTypeLabel)) {
                            _tmpUserTypeLabel = null;
                        } else {
                            _tmpUserTypeLabel = _cursor.getString(_cursorIndexOfUserTypeLabel);
                        }
                        final String _tmpParkCode;
                        if (_cursor.isNull(_cursorIndexOfParkCode)) {
                            _tmpParkCode = null;
                        } else {
                            _tmpParkCode = _cursor.getString(_cursorIndexOfParkCode);
                        }
                        final String _tmpPosNumber;
                        if (_cursor.isNull(_cursorIndexOfPosNumber)) {
                            _tmpPosNumber = null;
                        } else {
                            _tmpPosNumber = _cursor.getString(_cursorIndexOfPosNumber);
                        }
                        final String _tmpPosLabel;
                        if (_cursor.isNull(_cursorIndexOfPosLabel)) {
                            _tmpPosLabel = null;
                        } else {
                            _tmpPosLabel = _cursor.getString(_cursorIndexOfPosLabel);
                        }
                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        final String _tmpPaymentAccountUid;
                        if (_cursor.isNull(_cursorIndexOfPaymentAccountUid)) {
                            _tmpPaymentAccountUid = null;
                        } else {
                            _tmpPaymentAccountUid = _cursor.getString(_cursorIndexOfPaymentAccountUid);
                        }
                        final String _tmpAlternateName;
                        if (_cursor.isNull(_cursorIndexOfAlternateName)) {
                            _tmpAlternateName = null;
                        } else {
                            _tmpAlternateName = _cursor.getString(_cursorIndexOfAlternateName);
                        }
                        final String _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        }
                        final String _tmpReminderDelay;
                        if (_cursor.isNull(_cursorIndexOfReminderDelay)) {
                            _tmpReminderDelay = null;
                        } else {
                            _tmpReminderDelay = _cursor.getString(_cursorIndexOfReminderDelay);
                        }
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
                        final String _tmpMarque;
                        if (_cursor.isNull(_cursorIndexOfMarque)) {
                            _tmpMarque = null;
                        } else {
                            _tmpMarque = _cursor.getString(_cursorIndexOfMarque);
                        }
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        final int _tmpId_1;
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final Vehicle _tmpVehicle = new Vehicle(_tmpPlate,_tmpMarque,_tmpCountry,_tmpId_1,_tmpCategory);
                        _item = new LocalBookmark(_tmpId,_tmpLogin,_tmpType,_tmpUserType,_tmpUserTypeLabel,_tmpVehicle,_tmpParkCode,_tmpPosNumber,_tmpPosLabel,_tmpCity,_tmpPaymentAccountUid,_tmpAlternateName,_tmpDuration,_tmpReminderDelay,_tmpLabel);
                        _result.add(_item);
                    }
                    // The finally block has closed the cursor and released query before the caller
                    // receives this list.
                    return _result;
                } finally {
                    _cursor.close();
                    // Released after the cursor is closed. After this runs, query must not be
                    // executed again, so a kind-1 instance serves a single call.
                    query.release();
                }
            }
            // Handles every kind other than 0 and 1, including negative values, and reads at most
            // one row.
            default: {


                // Same query and column lookups as the list branches; only the row handling below
                // differs.
                final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
                    final int _cursorIndexOfUserTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "userTypeLabel");
                    final int _cursorIndexOfParkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "parkCode");
                    final int _cursorIndexOfPosNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "posNumber");
                    final int _cursorIndexOfPosLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "posLabel");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfPaymentAccountUid = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAccountUid");
                    final int _cursorIndexOfAlternateName = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateName");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfReminderDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDelay");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleplate");
                    final int _cursorIndexOfMarque = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclelabel");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclecountry");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleid");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclecategory");
                    final LocalBookmark _result;
                    // moveToFirst returns false on an empty result, which gives null. When several
                    // rows match, only the first is mapped; three matching rows still yield one
                    // LocalBookmark.
                    if(_cursor.moveToFirst()) {
                        final int _tmpId;
                        // The first row's fields are read in the same order and with the same null
                        // handling as in the list branches.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpLogin;
                        if (_cursor.isNull(_cursorIndexOfLogin)) {
                            _tmpLogin = null;
                        } else {
                            _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpUserType;
                        if (_cursor.isNull(_cursorIndexOfUserType)) {
                            _tmpUserType = null;
                        } else {
                            _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
                        }
                        final String _tmpUserTypeLabel;
                        if (_cursor.isNull(_cursorIndexOfUserTypeLabel)) {
                            _tmpUserTypeLabel = null;
                        } else {
                            _tmpUserTypeLabel = _cursor.getString(_cursorIndexOfUserTypeLabel);
                        }
                        final String _tmpParkCode;
                        if (_cursor.isNull(_cursorIndexOfParkCode)) {
                            _tmpParkCode = null;
                        } else {
                            _tmpParkCode = _cursor.getString(_cursorIndexOfParkCode);
                        }
                        final String _tmpPosNumber;
                        if (_cursor.isNull(_cursorIndexOfPosNumber)) {
                            _tmpPosNumber = null;
                        } else {
                            _tmpPosNumber = _cursor.getString(_cursorIndexOfPosNumber);
                        }
                        final String _tmpPosLabel;
                        if (_cursor.isNull(_cursorIndexOfPosLabel)) {
                            _tmpPosLabel = null;
                        } else {
                            _tmpPosLabel = _cursor.getString(_cursorIndexOfPosLabel);
                        }
                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        final String _tmpPaymentAccountUid;
                        if (_cursor.isNull(_cursorIndexOfPaymentAccountUid)) {
                            _tmpPaymentAccountUid = null;
                        } else {
                            _tmpPaymentAccountUid = _cursor.getString(_cursorIndexOfPaymentAccountUid);
                        }
                        final String _tmpAlternateName;
                        if (_cursor.isNull(_cursorIndexOfAlternateName)) {
                            _tmpAlternateName = null;
                        } else {
                            _tmpAlternateName = _cursor.getString(_cursorIndexOfAlternateName);
                        }
                        final String _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        }
                        final String _tmpReminderDelay;
                        if (_cursor.isNull(_cursorIndexOfReminderDelay)) {
                            _tmpReminderDelay = null;
                        } else {
                            _tmpReminderDelay = _cursor.getString(_cursorIndexOfReminderDelay);
                        }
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
                        final String _tmpMarque;
                        if (_cursor.isNull(_cursorIndexOfMarque)) {
                            _tmpMarque = null;
                        } else {
                            _tmpMarque = _cursor.getString(_cursorIndexOfMarque);
                        }
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        final int _tmpId_1;
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final Vehicle _tmpVehicle = new Vehicle(_tmpPlate,_tmpMarque,_tmpCountry,_tmpId_1,_tmpCategory);
                        // Built the same way as the list items, with the Vehicle in sixth
                        // position.
                        _result = new LocalBookmark(_tmpId,_tmpLogin,_tmpType,_tmpUserType,_tmpUserTypeLabel,_tmpVehicle,_tmpParkCode,_tmpPosNumber,_tmpPosLabel,_tmpCity,_tmpPaymentAccountUid,_tmpAlternateName,_tmpDuration,_tmpReminderDelay,_tmpLabel);
                    } else {
                        // No match is reported as null rather than as an exception, so the
                        // returned Object may be null.
                        _result = null;
                    }
                    // The caller receives this only after the finally block has closed the cursor
                    // and released query.
                    return _result;
                } finally {
                    _cursor.close();
                    // With both the cursor and query freed, this branch, like kind 1, serves one
                    // call per instance.
                    query.release();
                }
            }
        }
    }

    /**
     * Releases query for kind 0, the one kind whose call() leaves it open. Every other kind only
     * runs Object's finalize, because its call() releases query itself.
     */
    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            // default is listed first, but the switch still matches 0 to its own case, so kind 0
            // never reaches super.finalize().
            default: {
                super.finalize();
                break;
            }
            // For kind 0 the release depends on garbage collection of the instance, so it happens
            // at some point after the last call(), not at a fixed moment.
            case 0: {
                query.release();
                break;
            }
        }
    }
}
