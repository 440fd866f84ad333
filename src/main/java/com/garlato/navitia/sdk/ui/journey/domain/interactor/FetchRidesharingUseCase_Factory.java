/*
 * Produces FetchRidesharingUseCase instances for Dagger, asking the stored Provider of
 * JourneyRepository for a repository at each get().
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
public final class FetchRidesharingUseCase_Factory implements Factory<FetchRidesharingUseCase> {
  public final Provider<JourneyRepository> journeyRepositoryProvider;

  // Defers all work: storing the provider does not trigger repository creation.
  public FetchRidesharingUseCase_Factory(Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FetchRidesharingUseCase get() {
    // Two calls give two distinct use cases; they wrap the same repository only if the provider
    // returns the same one.
    return newInstance(journeyRepositoryProvider.get());
  }

  // Same effect as the constructor; no validation.
  public static FetchRidesharingUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchRidesharingUseCase_Factory(journeyRepositoryProvider);
  }

  public static FetchRidesharingUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchRidesharingUseCase(journeyRepository);
  }
}
