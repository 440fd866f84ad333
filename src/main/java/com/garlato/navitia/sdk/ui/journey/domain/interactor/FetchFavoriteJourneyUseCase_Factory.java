/*
 * Creates FetchFavoriteJourneyUseCase objects for Dagger from a Provider of JourneyRepository
 * resolved on each get().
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
public final class FetchFavoriteJourneyUseCase_Factory implements Factory<FetchFavoriteJourneyUseCase> {
  public final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchFavoriteJourneyUseCase_Factory(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  // Factory extends the javax.inject Provider contract, so this is the entry point callers use; an
  // exception from the repository provider passes straight through.
  @Override
  public FetchFavoriteJourneyUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  // Same as the constructor; returns a new factory each call.
  public static FetchFavoriteJourneyUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchFavoriteJourneyUseCase_Factory(journeyRepositoryProvider);
  }

  // Argument must match the use case constructor's single JourneyRepository parameter.
  public static FetchFavoriteJourneyUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchFavoriteJourneyUseCase(journeyRepository);
  }
}
