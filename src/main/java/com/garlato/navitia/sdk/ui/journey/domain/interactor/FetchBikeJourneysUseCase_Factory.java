/*
 * Produces FetchBikeJourneysUseCase instances for Dagger, taking the JourneyRepository from a
 * provider at the moment get() runs.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchBikeJourneysUseCase_Factory implements Factory<FetchBikeJourneysUseCase> {
  // Public and final: assigned once by the constructor, then read by every get() call.
  public final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchBikeJourneysUseCase_Factory(Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FetchBikeJourneysUseCase get() {
    // No cache between calls: two get() calls give two distinct use cases, possibly sharing one
    // repository if its provider is scoped.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static FetchBikeJourneysUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchBikeJourneysUseCase_Factory(journeyRepositoryProvider);
  }

  public static FetchBikeJourneysUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchBikeJourneysUseCase(journeyRepository);
  }
}
