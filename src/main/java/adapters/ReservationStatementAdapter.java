/*
 * Provides one reusable delete or update statement for the Room DAOs, with its SQL chosen by kind.
 * SharedSQLiteStatement compiles the text from createQuery. Callers acquire the statement, bind
 * any placeholder by position, execute it and then release it, as DeleteAllCallable and
 * ClearAllCallable do.
 */
package adapters;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The shared delete and update statements of every DAO in one class; kind picks the statement.
 */
public final class ReservationStatementAdapter extends SharedSQLiteStatement {
    /**
     * Read only by createQuery. Kinds 11 to 28 and 30 each have their own statement, and every
     * other kind, 29 included, clears basket_model.
     */
    public final int kind;

    public ReservationStatementAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 11:
                return "DELETE FROM auto_completion_history WHERE navitia_auto_completion_id = ? AND coverage = ?";
            case 12:
                return "DELETE FROM auto_completion_line_history WHERE navitia_auto_completion_id = ? AND navitia_line_id = ?";
            case 13:
                return "DELETE FROM journey_history WHERE history_id = ? AND coverage = ?";
            case 14:
                return "DELETE FROM history_searches";
            case 15:
                // time_stamp is the key of history_searches, so this deletes at most the single
                // oldest row. On an empty table MIN yields NULL, the comparison matches nothing,
                // and nothing is deleted.
                return "DELETE FROM history_searches WHERE time_stamp = (SELECT MIN(time_stamp) FROM history_searches)";
            case 16:
                return "DELETE FROM history_searches WHERE query_search = ?";
            case 17:
                return "DELETE FROM country";
            case 18:
                return "DELETE FROM bookmark WHERE id LIKE ?";
            case 19:
                return "DELETE FROM bookmark WHERE vehicleid LIKE ?";
            case 20:
                return "DELETE FROM bookmark";
            case 21:
                return "DELETE FROM event WHERE id = ?";
            case 22:
                // Same oldest-row rule as kind 15, applied to the event table.
                return "DELETE FROM event WHERE time_stamp = (SELECT MIN(time_stamp) FROM event)";
            case 23:
                return "DELETE FROM event";
            case 24:
                return "DELETE FROM paymentMethods";
            case 25:
                return "DELETE FROM vehicle";
            case 26:
                // Marks only the given vehicle as favourite; other vehicles keep their flag.
                return "UPDATE vehicle SET isFavorite = 1 WHERE id = ?";
            case 27:
                return "DELETE FROM vehicle WHERE id = ?";
            case 28:
                return "DELETE FROM park_facility WHERE customer_id LIKE ?";
            case 30:
                return "DELETE FROM deliveryMethods";
            default:
                return "DELETE FROM basket_model";
        }
    }
}
