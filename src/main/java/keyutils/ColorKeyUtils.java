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
}
