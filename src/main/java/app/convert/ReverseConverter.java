/*
 * Wraps a converter so that its two directions swap. The public methods a and b delegate straight
 * to the original's opposite method, so the doForward and doBackward hooks play no part in
 * conversion. reverse() unwraps to the original, so reversing twice gives back the wrapped object,
 * and equality and hashing are derived from the original.
 */
package app.convert;

import com.google.api.client.repackaged.com.google.common.base.Converter;

import java.io.Serializable;

public final class ReverseConverter<A, B> extends Converter<B, A> implements Serializable {
  public final Converter<A, B> original;
  private static final long serialVersionUID = 0;

  public ReverseConverter(Converter<A, B> original) {
    this.original = original;
  }

  @Override
  public final A doForward(B b) {
    // Conversion goes through a and b, which delegate to the original, so this hook does no work;
    // reaching it throws AssertionError.
    throw new AssertionError();
  }

  @Override
  public final B doBackward(A a) {
    throw new AssertionError();
  }

  // Converting forward on the reverse is converting backward on the original, and vice versa.
  @Override
  public final A a(B b) {
    return this.original.b(b);
  }

  @Override
  public final B b(A a) {
    return this.original.a(a);
  }

  @Override
  public final Converter<A, B> reverse() {
    return this.original;
  }

  @Override
  public final boolean equals(Object object) {
    if (object instanceof ReverseConverter) {
      ReverseConverter<?, ?> that = (ReverseConverter<?, ?>) object;
      return this.original.equals(that.original);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The bitwise complement keeps this hash apart from the original's. For example, a hash of 5
    // becomes -6.
    return ~this.original.hashCode();
  }

  @Override
  public final String toString() {
    return this.original + ".reverse()";
  }
}
