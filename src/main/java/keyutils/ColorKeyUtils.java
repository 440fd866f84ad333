package keyutils;

/**
 * String key helper shared by the translation storage and download.
 */
public final class ColorKeyUtils {

    private ColorKeyUtils() {
    }

    /**
     * Puts {@code prefix} in front of {@code key}, e.g. ("enrUS", ".") gives "enrUS.".
     */
    public static String withPrefix(String prefix, String key) {
        return prefix + key;
    }

    /**
     * Wraps {@code text} in the ANSI colour sequence {@code colorKey} (e.g. "31" for red) and a reset.
     */
    public static String colorize(String colorKey, String text) {
        return "\u001B[" + colorKey + "m" + text + "\u001B[0m";
    }
}
