/*
 * Dagger subcomponent exposing one LordenoUrlInformation, built through its no-argument Factory.
 */
package group.flowbird.transit.di;

import dagger.Subcomponent;

import group.flowbird.transit.component.LordenoUrlInformation;

@Subcomponent
public interface LordenoUrlInformationComponent {
  LordenoUrlInformation urlInformation();

  @Subcomponent.Factory
  interface Factory {
    LordenoUrlInformationComponent create();
  }
}
