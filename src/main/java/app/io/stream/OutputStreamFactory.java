/*
 * Creates an OutputStream from a given ByteArrayOutputStream, and may throw IOException while
 * doing so.
 */
package app.io.stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public interface OutputStreamFactory {

    OutputStream createOutputStream(final ByteArrayOutputStream out) throws IOException;
}
