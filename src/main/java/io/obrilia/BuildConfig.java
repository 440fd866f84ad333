package io.obrilia;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;

  public static final boolean IS_HERMES_ENABLED = true;

  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;

  public static final String LIBRARY_PACKAGE_NAME = "io.obrilia";

  public static final String VERSION_NAME = "1.0.9";
}
