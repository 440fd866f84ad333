/*
 * Builds FetchJourneysUseCase for Dagger from a JourneyRepository supplied lazily by the stored
 * provider.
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
public final class FetchJourneysUseCase_Factory implements Factory<FetchJourneysUseCase> {
  public final Provider<JourneyRepository> journeyRepositoryProvider;

  // No null check: a null provider goes unnoticed until get() dereferences it and throws
  // NullPointerException.
  public FetchJourneysUseCase_Factory(Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FetchJourneysUseCase get() {
    // Resolves the repository then constructs a fresh use case; the factory keeps no reference to
    // either.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static FetchJourneysUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchJourneysUseCase_Factory(journeyRepositoryProvider);
  }

  // Direct construction path shared by get() and by callers holding a repository.
  public static FetchJourneysUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchJourneysUseCase(journeyRepository);
  }
}
