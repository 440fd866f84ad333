/*
 * Groups integer constants into nested classes by kind (integer, string, style), so callers name
 * each entry by kind plus field name; nothing here executes.
 */
package io.obrilia;

public final class ObriliaResources {
  public static final class integer {
    public static final int react_native_dev_server_port = 0x7f0b0051;
  }

  public static final class string {
    public static final int CODE_PUSH_APK_BUILD_TIME = 0x7f130005;
    public static final int CodePushDeploymentKey = 0x7f130006;

    public static final int app_name = 0x7f1302a3;
  }

  public static final class style {
    public static final int HyperTransparentTheme = 0x7f14015d;
  }
}
