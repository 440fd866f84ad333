/*
 * Holds keyword tables for message-format arguments and finds a word's index in them, trying an
 * exact match first and then a trimmed, ROOT-lowercased copy.
 */
package text.format;

import java.util.ArrayList;
import java.util.Locale;

public abstract class FormatKeywords {
    public static final String[] typeNames;
    public static final String[] numberStyles;
    public static final String[] dateStyles;
    public static ArrayList argumentList;
    public static ArrayList argumentStack;
    public static Locale locale;
    public static int nestingDepth;

    /**
     * Returns the index of the first match, or -1. Example: " Currency" against numberStyles
     * misses exactly, becomes "currency", and returns 1.
     */
    public static final int findKeywordIndex(String $this$findKeywordIndex, String[] keywords) {
        for (int i = 0; i < keywords.length; ++i) {
            String keyword = keywords[i];
            if ($this$findKeywordIndex.equals(keyword)) {
                return i;
            }
        }
        Locale locale = Locale.ROOT;
        String lowercaseKeyword = $this$findKeywordIndex.trim().toLowerCase(locale);
        // Retry only when trimming or lowercasing produced a different string
        if (lowercaseKeyword == $this$findKeywordIndex) {
            return -1;
        }

        for (int i = 0; i < keywords.length; ++i) {
            String keyword = keywords[i];
            if (lowercaseKeyword.equals(keyword)) {
                return i;
            }
        }

        return -1;
    }

    static {
        // Each table's order defines the index findKeywordIndex returns, so reordering changes
        // every caller's result.
        typeNames = new String[]{"", "number", "date", "time", "choice"};
        numberStyles = new String[]{"", "currency", "percent", "integer"};
        dateStyles = new String[]{"", "short", "medium", "long", "full"};
    }
}
