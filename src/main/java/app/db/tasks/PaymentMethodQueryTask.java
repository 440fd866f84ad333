/*
 * Turns a prepared Room query over stored payment methods into result objects, with the mode
 * picked by the caseIndex given at construction. A task holds the DAO whose database it reads and
 * the query to run; call() opens a cursor, maps it, then closes the cursor and releases the query
 * before returning. The two row-mapping modes first scan every row for uids and pass the
 * uid-to-list map to the DAO's fetchDeliveryMethods. They then rewind and build one
 * PaymentMethodRaw per row from the main columns, an optional embedded auto-recharge part and the
 * list found under that row's uid. Both row-mapping modes run inside one database transaction that
 * commits only when mapping finishes without throwing.
 */
package app.db.tasks;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import group.flowbird.mpp.db.dao.PaymentMethodsDao_Impl;
import group.flowbird.mpp.db.entities.AutoRechargeEntity;
import group.flowbird.mpp.db.entities.PaymentMethodDataEntity;
import group.flowbird.mpp.db.entities.PaymentMethodEntity;
import group.flowbird.mpp.db.entities.PaymentMethodRaw;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Used through Callable's raw call(), so callers get an Object whose runtime type depends on
 * caseIndex: an Integer or null, an ArrayList of PaymentMethodRaw, or a single PaymentMethodRaw or
 * null.
 */
public final class PaymentMethodQueryTask implements Callable {

    /**
     * Selects the branch in call(). Only 0 and 1 are matched, so any other value, negative ones
     * included, takes the single-row path.
     */
    public final int caseIndex;
    /**
     * Supplies the RoomDatabase used for querying and transactions, and fetchDeliveryMethods,
     * which each row-mapping path calls between its two cursor passes.
     */
    public final PaymentMethodsDao_Impl dao;
    /**
     * Run once and then released in a finally block on every path, so each call() consumes it.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the arguments as given with no checks; a null dao or query only fails once call()
     * uses it.
     */
    public PaymentMethodQueryTask(PaymentMethodsDao_Impl dao, RoomSQLiteQuery query, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dao = dao;
        this.query = query;
    }

    // 0 loads every payment method, 1 reads a single integer, anything else loads the first payment method.
    @Override
    public final Object call() {
        // Each branch returns directly, so there is no fall-through between cases.
        switch (caseIndex) {
            // The result is a list that is empty, not null, when the query matches no rows.
            case 0: return loadAllPaymentMethods();
            case 1: {
                RoomDatabase roomDatabase = dao.database;
                // No transaction here and false as the third argument, so Room's DBUtil does not
                // copy the cursor. This path reads one value from the first row and makes no
                // second query that would need to see the same data.
                Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
                try {
                    // Yields null when there are no rows or the first column of the first row is
                    // NULL, and otherwise that column as an Integer. For example, a single row
                    // holding 7 returns 7, and extra rows or columns are ignored. The int/null
                    // ternary boxes to Integer, so the null branch is never unboxed.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : null;
                } finally {
                    // The cursor is closed before the query is released, both on success and when
                    // reading throws.
                    cursor.close();
                    query.release();
                }
            }
            // Maps at most one row: null for an empty result, otherwise a PaymentMethodRaw built
            // from the first row.
            default: {
                RoomDatabase roomDatabase = dao.database;
                // The transaction spans both the main query and the fetchDeliveryMethods call, so
                // both read the same database state. It ends in the outer finally, after the
                // cursor is closed.
                dao.database.beginTransaction();
                try {
                    // The cursor is walked twice below, so it must support rewinding. Passing true
                    // lets Room's DBUtil copy the cursor under its own rules.
                    Cursor cursor = DBUtil.query(roomDatabase, query, true, null);
                    try {
                        // Column positions are looked up by name once, before any row is read, so
                        // the SELECT's column order does not matter. Each of these names must be
                        // present, or the lookup throws and the transaction rolls back.
                        int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                        int privateClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privateClass");
                        int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                        int isDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
                        int suggestTokenizationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "suggestTokenization");
                        int customerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerId");
                        int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                        int updatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                        int isValidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isValid");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int validationStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validationStatus");
                        int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                        int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                        int recipientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipient");
                        int recipientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientName");
                        int minThresholdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minThreshold");
                        int clsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cls");
                        int pspIndex = CursorUtil.getColumnIndexOrThrow(cursor, "psp");
                        int pspIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pspId");
                        int maskedPANNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maskedPANNumber");
                        int cardTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
                        int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        int isAutoRechargeableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAutoRechargeable");
                        int isDeletableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeletable");
                        int dddSecureTransactionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dddSecureTransaction");
                        int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
                        int expiryDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expiryDate");
                        int bicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bic");
                        int maskedIBANNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maskedIBANNumber");
                        int holderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "holder");
                        int deliveryMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryMethod");
                        int notUsedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notUsed");
                        int freeInvoiceMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeInvoiceMessage");
                        int ssnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ssn");
                        int bankNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bankName");
                        int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                        int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                        int paymentMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymentMethod");
                        // First pass: collect the uids so the related rows can be fetched in one go.
                        ArrayMap map = new ArrayMap<>();
                        // Runs over every row, not just the first, even though only the first row
                        // becomes the result.
                        while (cursor.moveToNext()) {
                            String uid = cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex);
                            // Null uids are skipped and duplicates keep their first list, so the
                            // map holds one list per distinct non-null uid. For example, rows with
                            // uids a, b, a give two keys.
                            if (uid != null && !map.containsKey(uid)) {
                                map.put(uid, new ArrayList<>());
                            }
                        }
                        // Rewinds to before the first row, because the first pass left the cursor
                        // past the end.
                        cursor.moveToPosition(-1);
                        // Called with the complete key set before any row is built; each uid's
                        // list is read from the map only after this call returns.
                        dao.fetchDeliveryMethods(map);
                        // Stays null when the cursor is empty, and that null is the value
                        // returned.
                        PaymentMethodRaw entry = null;
                        if (cursor.moveToFirst()) {
                            String uid = cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex);
                            String privateClass = cursor.isNull(privateClassIndex) ? null : cursor.getString(privateClassIndex);
                            String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                            // Read without a null check and turned into a primitive boolean where
                            // any nonzero integer counts as true.
                            boolean isDefault = cursor.getInt(isDefaultIndex) != 0;
                            // Nullable flags keep three states: NULL gives null, 0 gives false,
                            // and any other integer, such as 1 or 2, gives true.
                            Integer suggestTokenizationValue = cursor.isNull(suggestTokenizationIndex) ? null : cursor.getInt(suggestTokenizationIndex);
                            Boolean suggestTokenization = suggestTokenizationValue == null ? null : suggestTokenizationValue != 0 ? true : false;
                            String customerId = cursor.isNull(customerIdIndex) ? null : cursor.getString(customerIdIndex);
                            String created = cursor.isNull(createdIndex) ? null : cursor.getString(createdIndex);
                            String updated = cursor.isNull(updatedIndex) ? null : cursor.getString(updatedIndex);
                            Integer isValidValue = cursor.isNull(isValidIndex) ? null : cursor.getInt(isValidIndex);
                            Boolean isValid = isValidValue == null ? null : isValidValue != 0 ? true : false;
                            String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                            String validationStatus = cursor.isNull(validationStatusIndex) ? null : cursor.getString(validationStatusIndex);
                            // Boxed so that a NULL column stays null instead of being read through
                            // getFloat.
                            Float balance = cursor.isNull(balanceIndex) ? null : cursor.getFloat(balanceIndex);
                            String currency = cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex);
                            String recipient = cursor.isNull(recipientIndex) ? null : cursor.getString(recipientIndex);
                            String recipientName = cursor.isNull(recipientNameIndex) ? null : cursor.getString(recipientNameIndex);
                            // Read as a long and boxed the same way, so NULL stays null.
                            Long minThreshold = cursor.isNull(minThresholdIndex) ? null : cursor.getLong(minThresholdIndex);
                            String cls = cursor.isNull(clsIndex) ? null : cursor.getString(clsIndex);
                            String psp = cursor.isNull(pspIndex) ? null : cursor.getString(pspIndex);
                            String pspId = cursor.isNull(pspIdIndex) ? null : cursor.getString(pspIdIndex);
                            String maskedPANNumber = cursor.isNull(maskedPANNumberIndex) ? null : cursor.getString(maskedPANNumberIndex);
                            String cardType = cursor.isNull(cardTypeIndex) ? null : cursor.getString(cardTypeIndex);
                            String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                            // Like isDefault, these two flags have no null check and become
                            // primitive booleans.
                            boolean isAutoRechargeable = cursor.getInt(isAutoRechargeableIndex) != 0;
                            boolean isDeletable = cursor.getInt(isDeletableIndex) != 0;
                            String secureDDDTransaction = cursor.isNull(dddSecureTransactionIndex) ? null : cursor.getString(dddSecureTransactionIndex);
                            String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
                            String expiryDate = cursor.isNull(expiryDateIndex) ? null : cursor.getString(expiryDateIndex);
                            String bic = cursor.isNull(bicIndex) ? null : cursor.getString(bicIndex);
                            String maskedIBANNumber = cursor.isNull(maskedIBANNumberIndex) ? null : cursor.getString(maskedIBANNumberIndex);
                            String holderName = cursor.isNull(holderIndex) ? null : cursor.getString(holderIndex);
                            String deliveryMethod = cursor.isNull(deliveryMethodIndex) ? null : cursor.getString(deliveryMethodIndex);
                            Integer notUsedValue = cursor.isNull(notUsedIndex) ? null : cursor.getInt(notUsedIndex);
                            Boolean notUsed = notUsedValue == null ? null : notUsedValue != 0 ? true : false;
                            Integer freeInvoiceMessageValue = cursor.isNull(freeInvoiceMessageIndex) ? null : cursor.getInt(freeInvoiceMessageIndex);
                            Boolean freeInvoiceMessage = freeInvoiceMessageValue == null ? null : freeInvoiceMessageValue != 0 ? true : false;
                            String ssn = cursor.isNull(ssnIndex) ? null : cursor.getString(ssnIndex);
                            String bankName = cursor.isNull(bankNameIndex) ? null : cursor.getString(bankNameIndex);
                            AutoRechargeEntity autoRechargeEntity = null;
                            // The embedded auto-recharge part exists only if at least one of its
                            // three columns is non-NULL. When all three are NULL, the data entity
                            // gets null here.
                            if (!cursor.isNull(amountIndex) || !cursor.isNull(isActiveIndex) || !cursor.isNull(paymentMethodIndex)) {
                                // Once the part exists, amount and isActive are read as primitives
                                // without null checks. For example, amount 500, isActive 1 and
                                // paymentMethod NULL give AutoRechargeEntity(500, true, null).
                                long amount = cursor.getLong(amountIndex);
                                boolean isActive = cursor.getInt(isActiveIndex) != 0 ? true : false;
                                String paymentMethod = cursor.isNull(paymentMethodIndex) ? null : cursor.getString(paymentMethodIndex);
                                autoRechargeEntity = new AutoRechargeEntity(amount, isActive, paymentMethod);
                            }
                            // Arguments are passed by position, so their order must match the
                            // constructor's parameters. Swapping two String columns would compile
                            // and quietly mix up fields.
                            PaymentMethodDataEntity data = new PaymentMethodDataEntity(
                                    balance,
                                    currency,
                                    recipient,
                                    recipientName,
                                    minThreshold,
                                    cls,
                                    psp,
                                    pspId,
                                    maskedPANNumber,
                                    cardType,
                                    type,
                                    isAutoRechargeable,
                                    isDeletable,
                                    secureDDDTransaction,
                                    token,
                                    expiryDate,
                                    bic,
                                    maskedIBANNumber,
                                    holderName,
                                    deliveryMethod,
                                    notUsed,
                                    freeInvoiceMessage,
                                    ssn,
                                    bankName,
                                    autoRechargeEntity
                            );
                            // Wraps the top-level columns of the row together with the nested data
                            // entity built above.
                            PaymentMethodEntity methodEntity = new PaymentMethodEntity(uid, privateClass, label, isDefault, suggestTokenization, customerId, created, updated, isValid, status, validationStatus, data);
                            // A non-null uid was put in the map during the first pass, so its list
                            // is looked up there. A row with a null uid gets a fresh empty list
                            // instead.
                            ArrayList deliveryMethods = uid != null ? (ArrayList) map.get(uid) : new ArrayList<>();
                            entry = new PaymentMethodRaw(methodEntity, deliveryMethods);
                        }
                        // Marks the transaction for commit only after the row has been mapped. An
                        // exception before this point leaves it unmarked, so endTransaction rolls
                        // it back.
                        dao.database.setTransactionSuccessful();
                        // Returning inside try still runs the inner finally and then the outer one
                        // before the value reaches the caller.
                        return entry;
                    } finally {
                        // Closes and releases even when mapping throws; the query must not be used
                        // after release.
                        cursor.close();
                        query.release();
                    }
                } finally {
                    // Ends the transaction last, after the cursor is closed, and commits only if
                    // setTransactionSuccessful ran.
                    dao.database.endTransaction();
                }
            }
        }
    }

    /**
     * Applies the same column mapping as the single-row branch of call() to every row, in cursor
     * order. It returns one PaymentMethodRaw per row, including rows whose uid is null.
     */
    private ArrayList<PaymentMethodRaw> loadAllPaymentMethods() {
        final RoomSQLiteQuery query = this.query;
        RoomDatabase roomDatabase = dao.database;
        // Opened before the query so that the row query and fetchDeliveryMethods share one
        // transaction. endTransaction in the outer finally runs on every exit.
        dao.database.beginTransaction();
        try {
            // Two passes follow, so the cursor is rewound between them; true is passed to Room's
            // DBUtil as in the single-row branch.
            Cursor cursor = DBUtil.query(roomDatabase, query, true, null);
            try {
                // Every name must exist in the result, or CursorUtil throws here before any row is
                // read.
                int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                int privateClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privateClass");
                int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                int isDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
                int suggestTokenizationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "suggestTokenization");
                int customerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerId");
                int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                int updatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                int isValidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isValid");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int validationStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validationStatus");
                int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                int recipientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipient");
                int recipientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientName");
                int minThresholdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minThreshold");
                int clsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cls");
                int pspIndex = CursorUtil.getColumnIndexOrThrow(cursor, "psp");
                int pspIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pspId");
                int maskedPANNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maskedPANNumber");
                int cardTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int isAutoRechargeableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAutoRechargeable");
                int isDeletableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeletable");
                int dddSecureTransactionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dddSecureTransaction");
                int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
                int expiryDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expiryDate");
                int bicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bic");
                int maskedIBANNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maskedIBANNumber");
                int holderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "holder");
                int deliveryMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryMethod");
                int notUsedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notUsed");
                int freeInvoiceMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeInvoiceMessage");
                int ssnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ssn");
                int bankNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bankName");
                int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                int paymentMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymentMethod");
                // First pass: collect the uids so the related rows can be fetched in one go.
                ArrayMap map = new ArrayMap<>();
                // The first pass only gathers distinct non-null uids as keys, each with an empty
                // list.
                while (cursor.moveToNext()) {
                    String uid = cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex);
                    if (uid != null && !map.containsKey(uid)) {
                        map.put(uid, new ArrayList<>());
                    }
                }
                // Without this rewind, the second while loop would start past the last row and
                // produce an empty list.
                cursor.moveToPosition(-1);
                // Receives the full uid set at once, before any PaymentMethodRaw is built.
                dao.fetchDeliveryMethods(map);
                // Sized to the row count, which is also the final size because each row adds
                // exactly one entry.
                ArrayList<PaymentMethodRaw> result = new ArrayList<>(cursor.getCount());
                // moveToNext from position -1 visits row 0 first, so no row is skipped.
                while (cursor.moveToNext()) {
                    String uid = cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex);
                    String privateClass = cursor.isNull(privateClassIndex) ? null : cursor.getString(privateClassIndex);
                    String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                    // Non-null flag: any nonzero value is true.
                    boolean isDefault = cursor.getInt(isDefaultIndex) != 0;
                    Integer suggestTokenizationValue = cursor.isNull(suggestTokenizationIndex) ? null : cursor.getInt(suggestTokenizationIndex);
                    // Same three-state rule as the single-row branch: NULL is null, 0 is false,
                    // any other integer is true.
                    Boolean suggestTokenization = suggestTokenizationValue == null ? null : suggestTokenizationValue != 0 ? true : false;
                    String customerId = cursor.isNull(customerIdIndex) ? null : cursor.getString(customerIdIndex);
                    String created = cursor.isNull(createdIndex) ? null : cursor.getString(createdIndex);
                    String updated = cursor.isNull(updatedIndex) ? null : cursor.getString(updatedIndex);
                    Integer isValidValue = cursor.isNull(isValidIndex) ? null : cursor.getInt(isValidIndex);
                    Boolean isValid = isValidValue == null ? null : isValidValue != 0 ? true : false;
                    String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                    String validationStatus = cursor.isNull(validationStatusIndex) ? null : cursor.getString(validationStatusIndex);
                    Float balance = cursor.isNull(balanceIndex) ? null : cursor.getFloat(balanceIndex);
                    String currency = cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex);
                    String recipient = cursor.isNull(recipientIndex) ? null : cursor.getString(recipientIndex);
                    String recipientName = cursor.isNull(recipientNameIndex) ? null : cursor.getString(recipientNameIndex);
                    Long minThreshold = cursor.isNull(minThresholdIndex) ? null : cursor.getLong(minThresholdIndex);
                    String cls = cursor.isNull(clsIndex) ? null : cursor.getString(clsIndex);
                    String psp = cursor.isNull(pspIndex) ? null : cursor.getString(pspIndex);
                    String pspId = cursor.isNull(pspIdIndex) ? null : cursor.getString(pspIdIndex);
                    String maskedPANNumber = cursor.isNull(maskedPANNumberIndex) ? null : cursor.getString(maskedPANNumberIndex);
                    String cardType = cursor.isNull(cardTypeIndex) ? null : cursor.getString(cardTypeIndex);
                    String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                    boolean isAutoRechargeable = cursor.getInt(isAutoRechargeableIndex) != 0;
                    boolean isDeletable = cursor.getInt(isDeletableIndex) != 0;
                    String secureDDDTransaction = cursor.isNull(dddSecureTransactionIndex) ? null : cursor.getString(dddSecureTransactionIndex);
                    String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
                    String expiryDate = cursor.isNull(expiryDateIndex) ? null : cursor.getString(expiryDateIndex);
                    String bic = cursor.isNull(bicIndex) ? null : cursor.getString(bicIndex);
                    String maskedIBANNumber = cursor.isNull(maskedIBANNumberIndex) ? null : cursor.getString(maskedIBANNumberIndex);
                    String holderName = cursor.isNull(holderIndex) ? null : cursor.getString(holderIndex);
                    String deliveryMethod = cursor.isNull(deliveryMethodIndex) ? null : cursor.getString(deliveryMethodIndex);
                    Integer notUsedValue = cursor.isNull(notUsedIndex) ? null : cursor.getInt(notUsedIndex);
                    Boolean notUsed = notUsedValue == null ? null : notUsedValue != 0 ? true : false;
                    Integer freeInvoiceMessageValue = cursor.isNull(freeInvoiceMessageIndex) ? null : cursor.getInt(freeInvoiceMessageIndex);
                    Boolean freeInvoiceMessage = freeInvoiceMessageValue == null ? null : freeInvoiceMessageValue != 0 ? true : false;
                    String ssn = cursor.isNull(ssnIndex) ? null : cursor.getString(ssnIndex);
                    String bankName = cursor.isNull(bankNameIndex) ? null : cursor.getString(bankNameIndex);
                    AutoRechargeEntity autoRecharge = null;
                    // Auto-recharge is null only when amount, isActive and paymentMethod are all
                    // NULL in this row.
                    if (!cursor.isNull(amountIndex) || !cursor.isNull(isActiveIndex) || !cursor.isNull(paymentMethodIndex)) {
                        // Read without a null check, so a row with only paymentMethod set still
                        // reads amount and isActive as primitives.
                        long amount = cursor.getLong(amountIndex);
                        boolean isActive = cursor.getInt(isActiveIndex) != 0 ? true : false;
                        String paymentMethod = cursor.isNull(paymentMethodIndex) ? null : cursor.getString(paymentMethodIndex);
                        autoRecharge = new AutoRechargeEntity(amount, isActive, paymentMethod);
                    }
                    PaymentMethodDataEntity data = new PaymentMethodDataEntity(
                            balance,
                            currency,
                            recipient,
                            recipientName,
                            minThreshold,
                            cls,
                            psp,
                            pspId,
                            maskedPANNumber,
                            cardType,
                            type,
                            isAutoRechargeable,
                            isDeletable,
                            secureDDDTransaction,
                            token,
                            expiryDate,
                            bic,
                            maskedIBANNumber,
                            holderName,
                            deliveryMethod,
                            notUsed,
                            freeInvoiceMessage,
                            ssn,
                            bankName,
                            autoRecharge
                    );
                    // Built fresh for each row. Rows share nothing except the delivery-method
                    // lists, which come from the map.
                    PaymentMethodEntity methodEntity = new PaymentMethodEntity(uid, privateClass, label, isDefault, suggestTokenization, customerId, created, updated, isValid, status, validationStatus, data);
                    // Two rows with the same non-null uid get the very same list object from the
                    // map.
                    ArrayList deliveryMethods = uid != null ? (ArrayList) map.get(uid) : new ArrayList<>();
                    // Appended in cursor order, so the list follows whatever row order the query
                    // produces.
                    result.add(new PaymentMethodRaw(methodEntity, deliveryMethods));
                }
                // Commit is marked only after every row has been mapped. A failure on any row
                // rolls back the whole read.
                dao.database.setTransactionSuccessful();
                // Handed back through the inner and outer finally blocks; an empty result gives an
                // empty list.
                return result;
            } finally {
                // Closed and released on every exit, as in call().
                cursor.close();
                query.release();
            }
        } finally {
            // Runs after the cursor is closed and commits only if setTransactionSuccessful was
            // reached.
            dao.database.endTransaction();
        }
    }

}
