/*
 * Creates FetchRealTimeAvailabilityUseCase instances for Dagger, resolving a RealTimeRepository
 * through the stored provider on every get().
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository;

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
public final class FetchRealTimeAvailabilityUseCase_Factory implements Factory<FetchRealTimeAvailabilityUseCase> {
  public final Provider<RealTimeRepository> realTimeRepositoryProvider;

  // Only records the provider; no repository exists until the first get(), and a null provider is
  // not rejected here.
  public FetchRealTimeAvailabilityUseCase_Factory(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    this.realTimeRepositoryProvider = realTimeRepositoryProvider;
  }

  @Override
  public FetchRealTimeAvailabilityUseCase get() {
    // Any exception thrown by the repository provider propagates out of get() and no use case is
    // returned.
    return newInstance(realTimeRepositoryProvider.get());
  }

  // Equivalent to the constructor, giving a new factory per call.
  public static FetchRealTimeAvailabilityUseCase_Factory create(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    return new FetchRealTimeAvailabilityUseCase_Factory(realTimeRepositoryProvider);
  }

  public static FetchRealTimeAvailabilityUseCase newInstance(
      RealTimeRepository realTimeRepository) {
    return new FetchRealTimeAvailabilityUseCase(realTimeRepository);
  }
}
