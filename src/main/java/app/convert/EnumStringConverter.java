/*
 * Converts strings to constants of one enum type by exact constant name, and constants back to
 * strings with name(). Two converters are equal when they target the same enum class, and hashCode
 * follows that class, so equal converters hash alike.
 */
package app.convert;

import com.google.api.client.repackaged.com.google.common.base.Converter;
import com.google.api.client.repackaged.com.google.common.base.Preconditions;

import java.io.Serializable;

public final class EnumStringConverter<T extends Enum<T>> extends Converter<String, T> implements Serializable {
  private static final long serialVersionUID = 0L;

  public final Class<T> enumType;

  public EnumStringConverter(Class<T> enumType) {
    // A null enum class fails here with a NullPointerException rather than at the first
    // conversion.
    this.enumType = Preconditions.checkNotNull(enumType);
  }

  @SuppressWarnings("ReferenceEquality")
  @Override
  public final T doForward(String value) {
    // Matches the exact, case-sensitive constant name, so an unknown name such as "red" against a
    // constant RED throws IllegalArgumentException.
    return Enum.valueOf(enumType, value);
  }

  @SuppressWarnings("ReferenceEquality")
  @Override
  public final String doBackward(T enumValue) {
    // Uses name() rather than toString(), so doForward always turns this output back into the same
    // constant.
    return enumValue.name();
  }

  @Override
  public final boolean equals(Object object) {
    if (object instanceof EnumStringConverter) {
      EnumStringConverter<?> that = (EnumStringConverter) object;
      return this.enumType.equals(that.enumType);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return enumType.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder result = new StringBuilder("Enums.stringConverter(");
    result.append(enumType.getName()).append(".class)");
    return result.toString();
  }
}
