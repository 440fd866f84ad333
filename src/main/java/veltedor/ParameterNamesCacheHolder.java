/*
 * Keeps a public static Java8ParameterNamesLoader.Cache slot, null until a caller assigns it, and
 * one shared instance.
 */
package veltedor;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.Java8ParameterNamesLoader;

public final class ParameterNamesCacheHolder {

  public static Java8ParameterNamesLoader.Cache cache = null;

  public static final ParameterNamesCacheHolder instance = new ParameterNamesCacheHolder();

  public ParameterNamesCacheHolder() {}
}
