/*
 * Single shared matcher exposed as INSTANCE; its string form comes from NamedCharMatcher.
 */
package collect.text;

public final class NoMatchCharMatcher extends NamedCharMatcher {

    public static final NoMatchCharMatcher INSTANCE = new NoMatchCharMatcher();

    @Override
    public final boolean zza(char c) {
        throw null;
    }
}
