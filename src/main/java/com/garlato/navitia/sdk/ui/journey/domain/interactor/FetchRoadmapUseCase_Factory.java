/*
 * Builds FetchRoadmapUseCase for Dagger from a JourneyRepository obtained through a provider when
 * get() runs.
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
public final class FetchRoadmapUseCase_Factory implements Factory<FetchRoadmapUseCase> {
  // Public final field holding the only dependency source; read once per get().
  public final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchRoadmapUseCase_Factory(Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FetchRoadmapUseCase get() {
    // Resolves, constructs, returns; the factory retains nothing, so every call yields a new use
    // case.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static FetchRoadmapUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchRoadmapUseCase_Factory(journeyRepositoryProvider);
  }

  // Single place the use case is constructed, used by get() and direct callers alike.
  public static FetchRoadmapUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchRoadmapUseCase(journeyRepository);
  }
}
