/*
 * Reads and writes the basket_model table through a RoomDatabase. saveBasket() and deleteBasket()
 * each run their write inside a transaction, using one of the two adapters built in the
 * constructor. getBasket() queries the table and maps its first row to a BasketModel. Each method
 * asserts that it is not inside a suspending transaction before it touches the database.
 */
package group.flowbird.transit.database.dao;

import adapters.InsertionAdapter;
import adapters.ReservationStatementAdapter;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.transit.database.entity.BasketModel;

import java.util.Collections;
import java.util.List;

public final class BasketDAO_Impl implements BasketDAO {
  public final RoomDatabase __db;

  public final InsertionAdapter __insertionAdapterOfBasketModel;

  public final ReservationStatementAdapter __preparedStmtOfDeleteBasket;

  public BasketDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBasketModel = new InsertionAdapter(__db, 18);
    this.__preparedStmtOfDeleteBasket = new ReservationStatementAdapter(__db, 29);
  }

  @Override
  public void saveBasket(final BasketModel basketModel) {
    // endTransaction() sits in finally, so begin and end stay paired. setTransactionSuccessful()
    // is reached only if insert() returns normally, so a failed insert is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBasketModel.insert(basketModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBasket() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally. It goes
    // back to the adapter even when beginTransaction() or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBasket.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBasket.release(_stmt);
    }
  }

  @Override
  public BasketModel getBasket() {
    final String _sql = "SELECT * FROM basket_model";
    // Zero bound arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if either column is missing from the result, before any row is read; the finally
      // block still closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBasket = CursorUtil.getColumnIndexOrThrow(_cursor, "basket");
      final BasketModel _result;
      // Only the first row is read. An empty table yields null, and any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpBasket;
        // A NULL basket column is kept as a Java null rather than being read through getString().
        if (_cursor.isNull(_cursorIndexOfBasket)) {
          _tmpBasket = null;
        } else {
          _tmpBasket = _cursor.getString(_cursorIndexOfBasket);
        }
        _result = new BasketModel(_tmpId,_tmpBasket);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released on every path, including a throw
      // from a column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
