/*
 * Entry point for building the component: each builder() call returns a new, separate
 * FlowbirdComponentBuilder.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DaggerFlowbirdComponent {
  public static FlowbirdComponent.Builder builder() {
    return new FlowbirdComponentBuilder();
  }
}
