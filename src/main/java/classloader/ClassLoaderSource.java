package classloader;

import io.jsonwebtoken.impl.lang.Services;

/**
 * Picks a class loader by a fixed code; any value other than 0 or 1 falls back to the system
 * loader.
 */
public final class ClassLoaderSource {
    // 0: thread context loader, 1: loader of the JJWT library, otherwise the system loader
    public final int source;
    public ClassLoaderSource(int i) {
        this.source = i;
    }

    public final ClassLoader getClassLoader() {
        switch (this.source) {
            case 0:
                // The context loader can be null when none was set for the thread.
                return Thread.currentThread().getContextClassLoader();
            case 1:
                return Services.class.getClassLoader();
            default:
                return ClassLoader.getSystemClassLoader();
        }
    }
}
