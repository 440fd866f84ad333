/*
 * Pairs a reflected field with the annotations declared directly on it, read once when the entry
 * is built.
 */
package app.simplexml;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public final class FieldEntry {
    public final Annotation[] annotations;
    public final Field field;

    public FieldEntry(Field field) {
        this.annotations = field.getDeclaredAnnotations();
        field.getName();
        this.field = field;
    }
}
