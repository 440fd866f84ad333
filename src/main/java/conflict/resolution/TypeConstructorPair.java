package conflict.resolution;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

/**
 * A pair holding a type and its corresponding type constructor.
 *
 * @property type The type.
 * @property constructor The corresponding type constructor.
 */
public final class TypeConstructorPair {
    public final SimpleType type;
    public final TypeConstructor constructor;

    /**
     * Stores both references as given. Nothing checks for null or that the constructor matches the
     * type.
     */
    public TypeConstructorPair(SimpleType type, TypeConstructor constructor) {
        this.type = type;
        this.constructor = constructor;
    }
}
