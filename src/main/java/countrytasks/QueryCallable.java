/*
 * Runs a Room query on the country DAO's database and turns the cursor into a count, a list of
 * CountryLocal rows or one row, chosen by kind. call() opens the cursor and looks up the 26 column
 * indexes once. read() then copies each row, column by column, into the CountryLocal constructor
 * in COLUMNS order. The cursor is closed and the query released in finally, so the query object
 * must not be used again after call() returns.
 */
package countrytasks;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import group.flowbird.mpp.db.country.dao.CountryDao_Impl;
import group.flowbird.mpp.db.country.entity.CountryLocal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a country query: kind 1 returns every row, 3 the count (or null), any other kind the first
 * row or null. The query is released at the end of call().
 */
public final class QueryCallable implements Callable {
    /**
     * The order of these names is the argument order of the CountryLocal constructor in read(), so
     * adding or moving a column means changing both places to match.
     */
    private static final String[] COLUMNS = {"iso", "name", "personal_data_policy", "terms_and_conditions", "impressum",
            "legal_referencies", "commercial", "cookies_policy", "email", "phone", "facebook", "faq", "how_it_works", "twitter",
            "whatsapp", "instagram", "linkedin", "youtube", "faq_on_street_parking_trafikkontor", "faq_off_street_parking_parkering",
            "copyright", "disclaimer", "news", "ecat_bus_service", "bay_cruises_ferry", "bird_scooter"};

    public final CountryDao_Impl dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public QueryCallable(CountryDao_Impl dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // The false and null arguments ask for no cursor copy and no cancellation signal.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Count queries read only column 0 and skip the column lookup; an empty result or a
            // SQL NULL gives null rather than 0.
            if (kind == 3) {
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : null;
            }
            // getColumnIndexOrThrow throws if any of the 26 names is missing, so every row query
            // must select all of these columns.
            int[] indexes = new int[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                indexes[i] = CursorUtil.getColumnIndexOrThrow(cursor, COLUMNS[i]);
            }
            if (kind == 1) {
                // Presized from the cursor's row count; an empty result gives an empty list, not
                // null.
                List<CountryLocal> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    result.add(read(cursor, indexes));
                }
                return result;
            }
            // Only the first row is read and any further rows are ignored; no rows gives null.
            return cursor.moveToFirst() ? read(cursor, indexes) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private static CountryLocal read(Cursor cursor, int[] indexes) {
        String[] v = new String[indexes.length];
        for (int i = 0; i < indexes.length; i++) {
            // Every column is read as text, and a SQL NULL becomes a null argument.
            v[i] = cursor.isNull(indexes[i]) ? null : cursor.getString(indexes[i]);
        }
        return new CountryLocal(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14],
                v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25]);
    }
}
