/*
 * Supplies FetchRidesharingJourneysUseCase to Dagger from a JourneyRepository provider that is
 * called inside get().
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
public final class FetchRidesharingJourneysUseCase_Factory implements Factory<FetchRidesharingJourneysUseCase> {
  // Set once by the constructor; get() reads it on every call.
  public final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchRidesharingJourneysUseCase_Factory(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FetchRidesharingJourneysUseCase get() {
    // Builds through newInstance so both entry points construct the use case identically; nothing
    // is cached.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static FetchRidesharingJourneysUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchRidesharingJourneysUseCase_Factory(journeyRepositoryProvider);
  }

  // Bypasses providers when a repository is already at hand; its parameter must match the use case
  // constructor.
  public static FetchRidesharingJourneysUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchRidesharingJourneysUseCase(journeyRepository);
  }
}
