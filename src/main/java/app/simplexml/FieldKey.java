/*
 * Map key naming a field by declaring class and name, so separate Field objects for the same field
 * find one entry. equals compares classes by identity; hashCode uses only the name.
 */
package app.simplexml;

import java.lang.reflect.Field;

public final class FieldKey {
    public final Class declaringClass;
    public final String name;

    public FieldKey(Field field) {
        this.declaringClass = field.getDeclaringClass();
        this.name = field.getName();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FieldKey)) {
            return false;
        }
        FieldKey fieldKey = (FieldKey) obj;
        if (fieldKey.declaringClass != this.declaringClass) {
            return false;
        }
        return fieldKey.name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
