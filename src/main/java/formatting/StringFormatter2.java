package formatting;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Helpers shared by the Room schema checks.
 */
public final class StringFormatter2 {
    private StringFormatter2() {
    }

    // Puts the table's last column and returns the table's (empty) set of foreign keys.
    public static HashSet putColumnAndEmptySet(HashMap columns, String name, TableInfo.Column column, int foreignKeyCount) {
        columns.put(name, column);
        return new HashSet(foreignKeyCount);
    }

    public static String buildMismatchMessage(String table, TableInfo expected, String found, TableInfo actual) {
        return table + expected + found + actual;
    }
}
