/*
 * Dagger subcomponent that supplies a TransitPosProvider, with every dependency taken from the
 * parent graph.
 */
package group.flowbird.mpp.di.transit;

import dagger.Subcomponent;

import group.flowbird.transit.map.TransitPosProvider;

@Subcomponent
public interface TransitPosProviderComponent {
  TransitPosProvider transitPosProvider();

  @Subcomponent.Factory
  interface Factory {
    TransitPosProviderComponent create();
  }
}
