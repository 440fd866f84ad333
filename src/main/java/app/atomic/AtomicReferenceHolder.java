/*
 * AtomicReference of Object with an extra public mutable value field, starting null.
 */
package app.atomic;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferenceHolder extends AtomicReference<Object> {

    public Object value = null;

    private static final long serialVersionUID = 2404266111789071508L;
}
