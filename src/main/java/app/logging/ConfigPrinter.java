/*
 * Prints each line handed to its B override with println on the stored target, so a line separator
 * follows every call; a target whose type does not match the kind fails the cast with
 * ClassCastException.
 */
package app.logging;

import java.io.PrintStream;
import java.io.PrintWriter;

import io.sentry.config.a_2;

public final class ConfigPrinter extends a_2 {

    public final Object target;

    public final int kind;

    public ConfigPrinter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void B(String line) {
        // Kind 0 prints to a PrintStream, any other kind to a PrintWriter
        switch (this.kind) {
            case 0:
                ((PrintStream) this.target).println((Object) line);
                return;
            default:
                ((PrintWriter) this.target).println((Object) line);
                return;
        }
    }
}
