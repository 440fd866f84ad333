/*
 * Converter that returns its input unchanged in both directions and is kept as one shared
 * instance. reverse() returns the same object, andThen hands back the other converter instead of
 * wrapping it, and readResolve swaps any deserialized copy for INSTANCE.
 */
package app.convert;

import com.google.api.client.repackaged.com.google.common.base.Converter;
import com.google.api.client.repackaged.com.google.common.base.Preconditions;

import java.io.Serializable;

public final class IdentityConverter<T> extends Converter<T, T> implements Serializable {
  /**
   * Raw-typed so that one instance serves every element type.
   */
  public static final IdentityConverter INSTANCE = new IdentityConverter();
  private static final long serialVersionUID = 0;

  @Override
  public final T doForward(T t) {
    return t;
  }

  @Override
  public final T doBackward(T t) {
    return t;
  }

  @Override
  public final IdentityConverter reverse() {
    return this;
  }

  // Chaining the identity with another converter yields that converter unchanged.
  @Override
  public final <S> Converter<T, S> andThen(Converter<T, S> converter) {
    // A null argument throws NullPointerException with the message otherConverter.
    return (Converter<T, S>) Preconditions.checkNotNull(converter, "otherConverter");
  }

  @Override
  public final String toString() {
    return "Converter.identity()";
  }

  /**
   * Deserialization returns INSTANCE, so no second copy survives a serialize and deserialize round
   * trip.
   */
  private Object readResolve() {
    return INSTANCE;
  }
}
