/*
 * Stores payment methods and their delivery methods in Room. Plain reads and inserts go through
 * CoroutinesRoom.execute, and the two delete operations return RxJava Completables.
 * getPaymentMethod, getPaymentMethods, add(PaymentMethodModel) and addAll run inside
 * withTransaction. fetchDeliveryMethods loads the relation: given a map keyed by uid, it queries
 * deliveryMethods for those uids and appends each row to the matching list, handing maps of more
 * than 999 entries to RelationUtil. The static callSuper bridges expose the inherited
 * PaymentMethodsDao bodies to helper objects outside the class.
 */
package group.flowbird.mpp.db.dao;

import adapters.InsertionAdapter;
import adapters.ReservationStatementAdapter;

import app.coroutines.SwitchingFunction;

import app.db.tasks.PaymentMethodQueryTask;
import app.db.tasks.PaymentMethodsDeleteTask;
import app.db.tasks.PaymentMethodsFunction;
import app.db.tasks.PaymentMethodsInsertTask;

import database.callables.DaoCallable;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import group.flowbird.mpp.db.entities.DeliveryMethodEntity;
import group.flowbird.mpp.db.entities.PaymentMethodEntity;
import group.flowbird.mpp.db.entities.PaymentMethodRaw;
import group.flowbird.mpp.model.models.PaymentMethodModel;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PaymentMethodsDao_Impl extends PaymentMethodsDao {
    public final RoomDatabase database;
    public final InsertionAdapter deliveryMethodInsertAdapter;
    public final InsertionAdapter paymentMethodInsertAdapter;
    public final ReservationStatementAdapter clearStatement;
    public final ReservationStatementAdapter clearDeliveryStatement;

    public PaymentMethodsDao_Impl(@NonNull RoomDatabase database) {
        this.database = database;
        deliveryMethodInsertAdapter = new InsertionAdapter(database, 14);
        paymentMethodInsertAdapter = new InsertionAdapter(database, 15);
        clearStatement = new ReservationStatementAdapter(database, 24);
        clearDeliveryStatement = new ReservationStatementAdapter(database, 30);
    }

    // Bridges that let transaction blocks run the inherited implementations.
    public static Object callSuperGetPaymentMethods(PaymentMethodsDao_Impl impl, Continuation continuation) {
        // Calling super$ reaches the PaymentMethodsDao body; calling impl.getPaymentMethods would
        // hit this class's override and start another withTransaction.
        return impl.super$getPaymentMethods(continuation);
    }

    public static Object callSuperGetPaymentMethod(PaymentMethodsDao_Impl impl, String uid, Continuation continuation) {
        return impl.super$getPaymentMethod(uid, continuation);
    }

    public static Object callSuperAddAll(PaymentMethodsDao_Impl impl, List list, Continuation continuation) {
        return impl.super$addAll(list, continuation);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Same bridging, for the add(PaymentMethodModel) overload.
     */
    public static Object callSuperAdd(PaymentMethodsDao_Impl impl, PaymentMethodModel model, Continuation continuation) {
        return impl.super$add(model, continuation);
    }

    @Override
    public final Object add(final PaymentMethodEntity paymentMethodEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DaoCallable(13, this, paymentMethodEntity), continuation);
    }

    @Override
    public final Object addAll(final List<PaymentMethodModel> list, Continuation<? super Unit> continuation) {
        // The whole list is handled inside one withTransaction, so the writes commit together or
        // are rolled back together.
        return RoomDatabaseKt.withTransaction(this.database, new SwitchingFunction(4, this, list), continuation);
    }

    @Override
    public final Completable deleteDeliveryMethods() {
        // Delivery methods and payment methods are cleared separately; the trailing number passed
        // to the shared task selects which.
        return Completable.fromCallable(new PaymentMethodsDeleteTask(this, 1));
    }

    @Override
    public final Completable deletePaymentMethods() {
        return Completable.fromCallable(new PaymentMethodsDeleteTask(this, 0));
    }

    @Override
    public final Object getAll(Continuation<? super List<PaymentMethodRaw>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM paymentMethods", 0);
        // Unlike getCount, this read passes true, so Room runs it on the transaction dispatcher.
        return CoroutinesRoom.execute(this.database, true, DBUtil.createCancellationSignal(), new PaymentMethodQueryTask(this, acquire, 0), continuation);
    }

    @Override
    public final Object getByUid(final String uid, Continuation<? super PaymentMethodRaw> continuation) {
        // = gives an exact, case-sensitive match, unlike the LIKE lookups in the other DAOs; a
        // null uid is bound as NULL and matches no row.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM paymentMethods WHERE uid = ?", 1);
        if (uid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uid);
        }
        return CoroutinesRoom.execute(this.database, true, DBUtil.createCancellationSignal(), new PaymentMethodQueryTask(this, acquire, 2), continuation);
    }

    @Override
    public final Object getCount(Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM paymentMethods", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new PaymentMethodQueryTask(this, acquire, 1), continuation);
    }

    @Override
    public final Object getPaymentMethod(final String uid, Continuation<? super PaymentMethodModel> continuation) {
        // The lookup runs inside withTransaction, so any reads it makes see one consistent state
        // of the tables.
        return RoomDatabaseKt.withTransaction(this.database, new SwitchingFunction(5, this, uid), continuation);
    }

    @Override
    public final Object getPaymentMethods(Continuation<? super List<PaymentMethodModel>> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new PaymentMethodsFunction(this, 0), continuation);
    }

    // Fills the map's lists with the delivery methods whose uid matches each key; large key sets are fetched in chunks.
    public final void fetchDeliveryMethods(ArrayMap arrayMap) {
        // The keys are the uids to look up; each value must be an ArrayList, because matching rows
        // are cast to one and appended.
        Set keySet = arrayMap.keySet();
        // An empty map needs no query, and IN () would not be valid SQL.
        if (keySet.isEmpty()) {
            return;
        }
        // 999 matches SQLite's long-standing default limit on bound parameters per statement;
        // larger maps are split by RelationUtil into smaller maps, which are fetched through
        // PaymentMethodsFunction.
        if (arrayMap.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(arrayMap, true, new PaymentMethodsFunction(this, 1));
            return;
        }
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT `uid`,`method`,`fee`,`text`,`currency` FROM `deliveryMethods` WHERE `uid` IN (");
        int size = keySet.size();
        // For three keys this adds "?,?,?", so the statement ends in IN (?,?,?) with one
        // placeholder per key.
        StringUtil.appendPlaceholders(sql, size);
        sql.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql.toString(), size);
        // SQLite parameters are 1-based, so binding starts at 1 and follows the key set's
        // iteration order.
        int i = 1;
        for (String key : (Set<String>) keySet) {
            if (key == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, key);
            }
            i++;
        }
        // false asks for the cursor as returned rather than a copied one, and null supplies no
        // cancellation signal.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // uid is located by name so each row can be paired with its key; if it is missing
            // (-1), nothing is added and the finally still closes the cursor.
            int columnIndex = CursorUtil.getColumnIndex(query, "uid");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                ArrayList arrayList;
                // Rows with a null uid, or a uid that is not a key of the map, are skipped; every
                // other row is appended, so two rows with the same uid both land in that list.
                if (string != null && (arrayList = (ArrayList) arrayMap.get(string)) != null) {
                    // Indexes 0 to 4 follow the explicit column order of the SELECT: uid, method,
                    // fee, text, currency. fee is read with getLong and no null check.
                    String string2 = query.isNull(0) ? null : query.getString(0);
                    String string3 = query.isNull(1) ? null : query.getString(1);
                    long j = query.getLong(2);
                    String string4 = query.isNull(3) ? null : query.getString(3);
                    String string5 = query.isNull(4) ? null : query.getString(4);
                    arrayList.add(new DeliveryMethodEntity(string2, string3, j, string4, string5));
                }
            }
        } finally {
            // Closing in finally releases the cursor on normal return, on the early return and on
            // an exception.
            query.close();
        }
    }

    @Override
    public final Object insertAllAccounts(final List<PaymentMethodEntity> list, Continuation<? super Unit> continuation) {
        // Account, delivery and list inserts share PaymentMethodsInsertTask; the trailing number
        // passed with the list selects the operation.
        return CoroutinesRoom.execute(this.database, true, new PaymentMethodsInsertTask(this, list, 1), continuation);
    }

    @Override
    public final Object insertAllDeliveries(final List<DeliveryMethodEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new PaymentMethodsInsertTask(this, list, 2), continuation);
    }

    @Override
    public final Object add(final List<DeliveryMethodEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new PaymentMethodsInsertTask(this, list, 0), continuation);
    }

    @Override
    public final Object add(final PaymentMethodModel paymentMethodModel, Continuation<? super Unit> continuation) {
        // Runs the model insert as one transaction, so a failure partway through leaves none of
        // its writes applied.
        return RoomDatabaseKt.withTransaction(this.database, new SwitchingFunction(3, this, paymentMethodModel), continuation);
    }

    /**
     * These private accessors exist because super calls can only be written inside this class; the
     * public static bridges above forward to them.
     */
    private Object super$getPaymentMethods(Continuation continuation) {
        return super.getPaymentMethods(continuation);
    }

    private Object super$getPaymentMethod(String uid, Continuation continuation) {
        return super.getPaymentMethod(uid, continuation);
    }

    private Object super$addAll(List list, Continuation continuation) {
        return super.addAll(list, continuation);
    }

    private Object super$add(PaymentMethodModel model, Continuation continuation) {
        return super.add(model, continuation);
    }
}
