/*
 * Provides FetchNearbyStopPointsUseCase to Dagger, obtaining a JourneyRepository from the provider
 * only when get() runs.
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
public final class FetchNearbyStopPointsUseCase_Factory implements Factory<FetchNearbyStopPointsUseCase> {
  // Final, so the provider chosen at construction is the one every later get() uses.
  public final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchNearbyStopPointsUseCase_Factory(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FetchNearbyStopPointsUseCase get() {
    // A new use case per call; repository sharing across calls is decided by the provider, not
    // here.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static FetchNearbyStopPointsUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchNearbyStopPointsUseCase_Factory(journeyRepositoryProvider);
  }

  // Must track the use case constructor, which takes exactly one JourneyRepository.
  public static FetchNearbyStopPointsUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchNearbyStopPointsUseCase(journeyRepository);
  }
}
