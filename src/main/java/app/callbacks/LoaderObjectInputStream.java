/*
 * ObjectInputStream over an in-memory byte array that resolves each serialized class name through
 * a caller-supplied ClassLoader.
 */
package app.callbacks;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public final class LoaderObjectInputStream extends ObjectInputStream {
    public final ClassLoader loader;

    public LoaderObjectInputStream(ByteArrayInputStream bais, ClassLoader classLoader)
            throws IOException {
        super(bais);
        this.loader = classLoader;
    }

    @Override
    public final Class<?> resolveClass(ObjectStreamClass desc)
            throws IOException, ClassNotFoundException {

        // Passing false loads the class without running its static initializers; an unknown name
        // makes forName throw ClassNotFoundException.
        Class<?> c = Class.forName(desc.getName(), false, loader);

        if (c != null) {
            return c;
        } else {
            return super.resolveClass(desc);
        }
    }
}
