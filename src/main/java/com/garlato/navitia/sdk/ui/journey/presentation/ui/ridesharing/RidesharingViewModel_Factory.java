/*
 * Dagger factory that builds RidesharingViewModel from a provider of FetchRidesharingUseCase.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing;

import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingUseCase;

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
public final class RidesharingViewModel_Factory implements Factory<RidesharingViewModel> {
  // Asked once per get call, so each ViewModel receives whatever instance the provider returns at
  // that moment.
  public final Provider<FetchRidesharingUseCase> fetchRidesharingUseCaseProvider;

  public RidesharingViewModel_Factory(Provider<FetchRidesharingUseCase> fetchRidesharingUseCaseProvider) {
    this.fetchRidesharingUseCaseProvider = fetchRidesharingUseCaseProvider;
  }

  @Override
  public RidesharingViewModel get() {
    return newInstance(fetchRidesharingUseCaseProvider.get());
  }

  // Static entry point that wraps the provider in a new factory, the same as calling the
  // constructor.
  public static RidesharingViewModel_Factory create(
      Provider<FetchRidesharingUseCase> fetchRidesharingUseCaseProvider) {
    return new RidesharingViewModel_Factory(fetchRidesharingUseCaseProvider);
  }

  // Builds the ViewModel straight from a ready use case, without any provider.
  public static RidesharingViewModel newInstance(FetchRidesharingUseCase fetchRidesharingUseCase) {
    return new RidesharingViewModel(fetchRidesharingUseCase);
  }
}
