/*
 * Lookup table from InitializationMethod ordinals to switch case numbers, built once when the
 * class loads; constants that get no number keep 0.
 */
package feedback.report;

import group.flowbird.mobile.feedback.sdk.client.data.initialization.InitializationMethod;

public abstract class InitializationMethodMap
{
  public static final int[] $SwitchMap$group$flowbird$mobile$feedback$sdk$client$data$initialization$InitializationMethod = new int[InitializationMethod.values().length];

  static
  {
    // Each assignment has its own catch, so a constant missing at run time skips only its own
    // entry.
    try
    {
      $SwitchMap$group$flowbird$mobile$feedback$sdk$client$data$initialization$InitializationMethod[InitializationMethod.JIRA.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      $SwitchMap$group$flowbird$mobile$feedback$sdk$client$data$initialization$InitializationMethod[InitializationMethod.EMAIL.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) {}
  }

  public InitializationMethodMap () {}
}
