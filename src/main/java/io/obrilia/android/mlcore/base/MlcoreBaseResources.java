/*
 * Declares an empty final class; it holds no constants or behaviour.
 */
package io.obrilia.android.mlcore.base;

public final class MlcoreBaseResources {}
