/*
 * Dagger subcomponent that supplies a TransitAccessibilityManager. Its factory takes no arguments,
 * so all of the manager's dependencies come from the parent graph.
 */
package group.flowbird.mpp.di.transit;

import dagger.Subcomponent;

import group.flowbird.transit.auth.TransitAccessibilityManager;

@Subcomponent
public interface TransitAccessibilityComponent {
  TransitAccessibilityManager transitAccessibilityManager();

  @Subcomponent.Factory
  interface Factory {
    TransitAccessibilityComponent create();
  }
}
