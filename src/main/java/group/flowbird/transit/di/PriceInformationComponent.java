/*
 * Dagger subcomponent exposing one ConfirmationPriceInformation, built through its no-argument
 * Factory.
 */
package group.flowbird.transit.di;

import dagger.Subcomponent;

import group.flowbird.transit.component.ConfirmationPriceInformation;

@Subcomponent
public interface PriceInformationComponent {
  ConfirmationPriceInformation priceInformation();

  @Subcomponent.Factory
  interface Factory {
    PriceInformationComponent create();
  }
}
