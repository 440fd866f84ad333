/*
 * Matches one fixed character by equality and prints it as a four-digit hexadecimal escape.
 */
package collect.text;

import app.view.ViewInflater;

public final class SingleCharMatcher extends CharMatcherBase {

    public final char matchChar;

    public SingleCharMatcher(char match) {
        this.matchChar = match;
    }

    @Override
    public final boolean zza(char c) {
        return c == matchChar;
    }

    @Override
    public final String toString() {
        char[] unicodeRef = new char[6];
        unicodeRef[0] = '\\';
        unicodeRef[1] = 'u';
        unicodeRef[2] = '\0';
        unicodeRef[3] = '\0';
        unicodeRef[4] = '\0';
        unicodeRef[5] = '\0';
        int val = matchChar;
        int i = 0;
        while (i < 4) {
            unicodeRef[5 - i] = "0123456789ABCDEF".charAt(val & 0xF);
            val >>= 4;
            i++;
        }
        return ViewInflater.concat("CharMatcher.is('", String.copyValueOf(unicodeRef), "')");
    }
}
