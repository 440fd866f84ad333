/*
 * Looks up an enum constant by exact name as a Function, returning null instead of throwing when
 * no constant has that name. Equality and hashCode depend only on the enum class.
 */
package app.convert;

import com.google.api.client.repackaged.com.google.common.base.Function;
import com.google.api.client.repackaged.com.google.common.base.Preconditions;

import java.io.Serializable;

public final class EnumValueFunction<T extends Enum<T>> implements Function<String, T>, Serializable {

  private static final long serialVersionUID = 0L;

  public final Class<T> enumType;

  public EnumValueFunction(Class<T> enumType) {
    // A null enum class is rejected here with a NullPointerException.
    this.enumType = Preconditions.checkNotNull(enumType);
  }

  @SuppressWarnings("ReferenceEquality")
  @Override
  public final T apply(String value) {
    try {
      return Enum.valueOf(enumType, value);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  @Override
  public final boolean equals(Object object) {
    if (object instanceof EnumValueFunction) {
      EnumValueFunction<?> that = (EnumValueFunction<?>) object;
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
    return "Enums.valueOf(" + enumType.toString() + ")";
  }
}
