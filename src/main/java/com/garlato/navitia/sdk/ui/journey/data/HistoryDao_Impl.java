/*
 * Reads, writes and deletes saved history in a Room database: auto-completion entries, the lines
 * linked to them through a junction table, saved journeys and saved lines, each filtered by a
 * coverage string. Every method goes through the shared RoomDatabase in __db. Inserts use the
 * adapters built in the constructor, and deletes use the reusable statements built there too. The
 * synchronous methods first check that they are not running inside a suspending transaction, while
 * three insert overloads hand a callable to CoroutinesRoom and suspend. findAutoCompletions reads
 * its rows twice so that it can load the linked lines for all of them in one batch query before
 * building the results.
 */
package com.garlato.navitia.sdk.ui.journey.data;

import adapters.InsertionAdapter;
import adapters.ReservationStatementAdapter;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import database.callables.DaoCallable;
import app.coroutines2.CancellationHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class HistoryDao_Impl implements HistoryDao {
  /**
   * Single database handle shared by every query, statement and adapter in this DAO; the owning
   * database passes itself in.
   */
  public final RoomDatabase __db;

  public final InsertionAdapter __insertionAdapterOfAutoCompletionEntity;

  public final InsertionAdapter __insertionAdapterOfAutoCompletionLinesCrossRefEntity;

  public final InsertionAdapter __insertionAdapterOfJourneyEntity;

  public final InsertionAdapter __insertionAdapterOfLineEntity;

  public final ReservationStatementAdapter __preparedStmtOfDeleteAutoCompletionById;

  public final ReservationStatementAdapter __preparedStmtOfDeleteAutoCompletionLine;

  public final ReservationStatementAdapter __preparedStmtOfDeleteJourneyById;

  /**
   * Builds all seven adapters and statements once against the same database, so each later call
   * reuses them rather than building new ones.
   */
  public HistoryDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAutoCompletionEntity = new InsertionAdapter(__db, 6);
    this.__insertionAdapterOfAutoCompletionLinesCrossRefEntity = new InsertionAdapter(__db, 7);
    this.__insertionAdapterOfJourneyEntity = new InsertionAdapter(__db, 8);
    this.__insertionAdapterOfLineEntity = new InsertionAdapter(__db, 9);
    this.__preparedStmtOfDeleteAutoCompletionById = new ReservationStatementAdapter(__db, 11);
    this.__preparedStmtOfDeleteAutoCompletionLine = new ReservationStatementAdapter(__db, 12);
    this.__preparedStmtOfDeleteJourneyById = new ReservationStatementAdapter(__db, 13);
  }

  /**
   * Returns an empty list, so no type converters are registered for this DAO;
   * getRequiredTypeConverters in JourneyDatabase_Impl reads this list.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each list in _map, keyed by auto-completion id, with the lines joined to that id through
   * auto_completion_line_history. Keys must already be present with empty lists, as
   * findAutoCompletions puts them. Rows for an id not in the map are dropped, and an id with no
   * joined lines keeps its empty list. An empty map returns at once without querying.
   */
  public final void __fetchRelationshipAutoCompletionLineHistoryAsapiResponseNavitiaLineLineHistory(
      @NonNull ArrayMap<String, ArrayList<LineEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks
    if (_map.size() > 999) {
      // Above 999 keys, RelationUtil splits the map into smaller maps and runs the fetch for each
      // one, so each IN list stays within SQLite's usual limit of 999 bound variables.
      RelationUtil.recursiveFetchArrayMap(_map, true, new CancellationHandler(this, 3));
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(
        "SELECT `line_history`.`uid` AS `uid`,`line_history`.`navitia_line_id` AS `navitia_line_id`,`line_history`.`code` AS `code`,`line_history`.`color` AS `color`,`line_history`.`coverage` AS `coverage`,`line_history`.`commercial_mode` AS `commercial_mode`,`line_history`.`physical_mode` AS `physical_mode`,`line_history`.`textColor` AS `textColor`,_junction.`navitia_auto_completion_id` FROM `auto_completion_line_history` AS _junction INNER JOIN `line_history` ON (_junction.`navitia_line_id` = `line_history`.`navitia_line_id`) WHERE _junction.`navitia_auto_completion_id` IN (");
    int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, so three keys give IN (?,?,?) and an argument count of three.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    String _sql = _stringBuilder.toString();
    int _argCount = 0 + _inputSize + 0;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameters start at 1, and keys are bound in key set order so they match the
    // placeholders.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
    try {
      // Index 8 is the ninth selected column, the junction's auto-completion id placed after the
      // eight line_history columns, so it has to change if the SELECT list changes.
      int _cursorIndexOfNavitiaAutoCompletionId = 8;
      while (_cursor.moveToNext()) {
        String _tmpKey = _cursor.getString(_cursorIndexOfNavitiaAutoCompletionId);
        ArrayList<LineEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          Long _tmpUid;
          // uid is read as a boxed Long, so a NULL column gives null rather than 0.
          if (_cursor.isNull(0)) {
            _tmpUid = null;
          } else {
            _tmpUid = Long.valueOf(_cursor.getLong(0));
          }
          String _tmpNavitiaLineId = _cursor.getString(1);
          String _tmpCode = _cursor.getString(2);
          String _tmpColor = _cursor.getString(3);
          String _tmpCoverage = _cursor.getString(4);
          String _tmpCommercialMode = _cursor.getString(5);
          String _tmpPhysicalMode = _cursor.getString(6);
          String _tmpText_color = _cursor.getString(7);
          LineEntity _item_1 = new LineEntity(_tmpUid, _tmpNavitiaLineId, _tmpCode, _tmpColor, _tmpCoverage, _tmpCommercialMode, _tmpPhysicalMode, _tmpText_color);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in finally, so the cursor is released even if building a row throws.
      _cursor.close();
    }
  }

  /**
   * Runs the shared delete statement with the id bound as parameter 1 and the coverage as
   * parameter 2, inside its own transaction. The inner finally ends the transaction even when the
   * delete throws, leaving it unmarked as successful. The outer finally always returns the shared
   * statement, so the next call can acquire it.
   */
  @Override
  public void deleteAutoCompletionById(String navitiaAutoCompletionId, String coverage) {
    this.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAutoCompletionById.acquire();
    _stmt.bindString(1, navitiaAutoCompletionId);
    _stmt.bindString(2, coverage);
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeleteAutoCompletionById.release(_stmt);
    }
  }

  /**
   * Same pattern as deleteAutoCompletionById, with the auto-completion id and the line id as
   * parameters 1 and 2; the binding order has to follow the placeholder order of the statement.
   */
  @Override
  public void deleteAutoCompletionLine(String navitiaAutoCompletionId, String navitiaId) {
    this.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAutoCompletionLine.acquire();
    _stmt.bindString(1, navitiaAutoCompletionId);
    _stmt.bindString(2, navitiaId);
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeleteAutoCompletionLine.release(_stmt);
    }
  }

  /**
   * Same acquire, bind, transaction and release order as the other deletes, with the history id
   * and the coverage as parameters.
   */
  @Override
  public void deleteJourneyById(String historyId, String coverage) {
    this.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteJourneyById.acquire();
    _stmt.bindString(1, historyId);
    _stmt.bindString(2, coverage);
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeleteJourneyById.release(_stmt);
    }
  }

  /**
   * Returns the auto-completion rows whose coverage matches the LIKE pattern, ordered by id, each
   * paired with its linked lines. The whole read runs in one transaction, so the main query and
   * the relation query see the same data.
   */
  @Override
  public List<AutoCompletionWithLines> findAutoCompletions(String coverage) {
    // With LIKE, % and _ in coverage act as wildcards. Without them the whole value must match,
    // case-insensitively for ASCII letters in SQLite.
    final String _sql = "SELECT * FROM auto_completion_history WHERE coverage LIKE ? ORDER BY navitia_auto_completion_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, coverage);
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this.__db, _statement, true, null);
      try {
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfNavitiaAutoCompletionId = CursorUtil.getColumnIndexOrThrow(_cursor, "navitia_auto_completion_id");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
        final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
        final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
        final int _cursorIndexOfOsmRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "osmRegionId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        // Holds one list per distinct id, and rows that share an id share the same list instance;
        // ids a, b, a give two keys, so the relation query binds two arguments.
        final ArrayMap<String, ArrayList<LineEntity>> _collectionLines = new ArrayMap<String, ArrayList<LineEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfNavitiaAutoCompletionId);
          if (!_collectionLines.containsKey(_tmpKey)) {
            _collectionLines.put(_tmpKey, new ArrayList<LineEntity>());
          }
        }
        // Rewinds to before the first row so the second loop reads every row again.
        _cursor.moveToPosition(-1);
        __fetchRelationshipAutoCompletionLineHistoryAsapiResponseNavitiaLineLineHistory(_collectionLines);
        final List<AutoCompletionWithLines> _result = new ArrayList<AutoCompletionWithLines>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AutoCompletionEntity _item1;
          Long _tmpUid;
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
          }
          final String _tmpNavitiaAutoCompletionId;
          _tmpNavitiaAutoCompletionId = _cursor.getString(_cursorIndexOfNavitiaAutoCompletionId);
          final String _tmpAddress;
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          final String _tmpCoverage;
          _tmpCoverage = _cursor.getString(_cursorIndexOfCoverage);
          final Double _tmpLat;
          // lat and lon are nullable Doubles, so NULL stays null instead of becoming 0.0.
          if (_cursor.isNull(_cursorIndexOfLat)) {
            _tmpLat = null;
          } else {
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          }
          final Double _tmpLon;
          if (_cursor.isNull(_cursorIndexOfLon)) {
            _tmpLon = null;
          } else {
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          }
          final String _tmpOsmRegionId;
          _tmpOsmRegionId = _cursor.getString(_cursorIndexOfOsmRegionId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          _item1 = new AutoCompletionEntity(_tmpUid, _tmpNavitiaAutoCompletionId, _tmpAddress, _tmpCoverage, _tmpLat, _tmpLon, _tmpOsmRegionId, _tmpName, _tmpType);
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfNavitiaAutoCompletionId);
          // Every key was added in the first pass, so this lookup finds the list filled by the
          // relation fetch, which is empty if no lines are joined.
          ArrayList<LineEntity> _tmpLinesCollection = _collectionLines.get(_tmpKey_1);
          final AutoCompletionWithLines _item_1 = new AutoCompletionWithLines(_item1, _tmpLinesCollection);
          _result.add(_item_1);
        }
        // Set only after all rows are built, so a failure ends the transaction without marking it
        // successful.
        this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Reads the journeys that match the coverage pattern, with no ORDER BY. Unlike
   * findAutoCompletions it loads no relation, so it runs a single query without a transaction.
   */
  @Override
  public List<JourneyEntity> findJourneys(String coverage) {
    final String _sql = "SELECT * FROM journey_history WHERE coverage LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, coverage);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // The uid and journey id fields come from the columns journey_uid and history_id;
      // getColumnIndexOrThrow fails at once if a column is missing.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "journey_uid");
      final int _cursorIndexOfNavitiaJourneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
      final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      final List<JourneyEntity> _result = new ArrayList<JourneyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JourneyEntity _item;
        Long _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        }
        final String _tmpNavitiaJourneyId;
        _tmpNavitiaJourneyId = _cursor.getString(_cursorIndexOfNavitiaJourneyId);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        final String _tmpFromId;
        _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
        final String _tmpTo;
        _tmpTo = _cursor.getString(_cursorIndexOfTo);
        final String _tmpToId;
        _tmpToId = _cursor.getString(_cursorIndexOfToId);
        final String _tmpCoverage;
        _tmpCoverage = _cursor.getString(_cursorIndexOfCoverage);
        _item = new JourneyEntity(_tmpUid, _tmpNavitiaJourneyId, _tmpFrom, _tmpFromId, _tmpTo, _tmpToId, _tmpCoverage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the lines that match the coverage pattern, sorted by uid ascending, and maps each row
   * straight to a LineEntity.
   */
  @Override
  public List<LineEntity> findLines(String coverage) {
    final String _sql = "SELECT * FROM line_history WHERE coverage LIKE ? ORDER BY uid ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, coverage);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNavitiaId = CursorUtil.getColumnIndexOrThrow(_cursor, "navitia_line_id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      final int _cursorIndexOfCommercialMode = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_mode");
      final int _cursorIndexOfPhysicalMode = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_mode");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final List<LineEntity> _result = new ArrayList<LineEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LineEntity _item;
        Long _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        }
        final String _tmpNavitiaId;
        _tmpNavitiaId = _cursor.getString(_cursorIndexOfNavitiaId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final String _tmpCoverage;
        _tmpCoverage = _cursor.getString(_cursorIndexOfCoverage);
        final String _tmpCommercialMode;
        _tmpCommercialMode = _cursor.getString(_cursorIndexOfCommercialMode);
        final String _tmpPhysicalMode;
        _tmpPhysicalMode = _cursor.getString(_cursorIndexOfPhysicalMode);
        final String _tmpText_color;
        _tmpText_color = _cursor.getString(_cursorIndexOfTextColor);
        _item = new LineEntity(_tmpUid, _tmpNavitiaId, _tmpCode, _tmpColor, _tmpCoverage, _tmpCommercialMode, _tmpPhysicalMode, _tmpText_color);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending insert. CoroutinesRoom runs the callable inside a transaction and returns either
   * the result or a suspension marker, which is why the return type is Object.
   */
  @Override
  public Object insert(AutoCompletionEntity autoCompletionEntity,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new DaoCallable(3, this, autoCompletionEntity), continuation);
  }

  /**
   * Same path as the other suspending inserts, resuming with Unit once the callable completes.
   */
  @Override
  public Object insert(AutoCompletionLinesCrossRefEntity crossRef,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new DaoCallable(4, this, crossRef), continuation);
  }

  /**
   * Synchronous insert in its own transaction; it returns the id from insertAndReturnId after the
   * transaction is marked successful.
   */
  @Override
  public long insert(JourneyEntity journeyEntity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      long _result = this.__insertionAdapterOfJourneyEntity.insertAndReturnId(journeyEntity);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Suspending insert of the whole list through one callable, which CoroutinesRoom runs inside a
   * transaction.
   */
  @Override
  public Object insert(List<LineEntity> lineHistory, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new DaoCallable(2, this, lineHistory), continuation);
  }
}
