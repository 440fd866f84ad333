/*
 * Contact backed by a reflected field: get and set go through Field.get and Field.set, and
 * annotation lookups try the primary annotation before a cache filled on demand from the field's
 * full annotation array. Reflection errors, checked ones included, are rethrown unchanged.
 */
package app.simplexml;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.simpleframework.xml.util.ConcurrentCache;

public final class FieldContact implements Contact {
    public final Annotation annotation;
    public final Annotation[] annotations;
    /**
     * Maps annotation type to annotation; stays empty until getAnnotation(Class) misses the
     * primary annotation.
     */
    public final ConcurrentCache cache = new ConcurrentCache<>();
    public final Field field;
    public final int modifiers;
    public final String name;

    public FieldContact(Field field, Annotation annotation, Annotation[] annotationArr) {
        this.modifiers = field.getModifiers();
        this.name = field.getName();
        this.annotation = annotation;
        this.field = field;
        this.annotations = annotationArr;
    }

    @Override
    public Object get(Object obj) {
        try {
            return this.field.get(obj);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Annotation getAnnotation() {
        return this.annotation;
    }

    @Override
    public Class getDeclaringClass() {
        return this.field.getDeclaringClass();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Class getType() {
        return this.field.getType();
    }

    @Override
    public boolean isReadOnly() {
        // Final and not static: a static final field reports false here.
        int fieldModifiers = this.modifiers;
        return !Modifier.isStatic(fieldModifiers) && Modifier.isFinal(fieldModifiers);
    }

    @Override
    public void set(Object obj, Object obj2) {
        try {
            // Any final field, static or not, is skipped without error, leaving its value
            // unchanged.
            if (!Modifier.isFinal(this.modifiers)) {
                this.field.set(obj, obj2);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String toString() {
        String description = this.field.toString();
        return androidx.fragment.app.a_2.n(new StringBuilder("field '"), this.name, "' ", description);
    }

    @Override
    public Annotation getAnnotation(Class cls) {
        Annotation annotation = this.annotation;
        if (cls == annotation.annotationType()) {
            return annotation;
        }
        // Fill the cache with all field annotations on first lookup
        ConcurrentCache concurrentCache = this.cache;
        // Example: with annotations Element and Transient and Element as primary, asking for
        // Transient fills the cache with both and fetches Transient.
        if (concurrentCache.isEmpty()) {
            for (Annotation annotation2 : this.annotations) {
                concurrentCache.cache(annotation2.annotationType(), annotation2);
            }
        }
        return (Annotation) concurrentCache.fetch(cls);
    }

    // Passes checked exceptions through methods that do not declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics erase the cast, so the original throwable leaves as is; the RuntimeException
        // return type only lets callers write throw rethrow(thrown).
        throw (T) thrown;
    }
}
