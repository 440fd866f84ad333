/*
 * Supplies FetchVehiclePositionsUseCase to Dagger, resolving a RealTimeRepository from the stored
 * provider each time get() runs.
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
public final class FetchVehiclePositionsUseCase_Factory implements Factory<FetchVehiclePositionsUseCase> {
  // Assigned once in the constructor; every get() reads the same provider.
  public final Provider<RealTimeRepository> realTimeRepositoryProvider;

  public FetchVehiclePositionsUseCase_Factory(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    this.realTimeRepositoryProvider = realTimeRepositoryProvider;
  }

  @Override
  public FetchVehiclePositionsUseCase get() {
    // No caching: each call constructs a new use case, sharing a repository across calls only if
    // the provider does.
    return newInstance(realTimeRepositoryProvider.get());
  }

  public static FetchVehiclePositionsUseCase_Factory create(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    return new FetchVehiclePositionsUseCase_Factory(realTimeRepositoryProvider);
  }

  // Direct construction for callers holding a repository; get() delegates here as well.
  public static FetchVehiclePositionsUseCase newInstance(RealTimeRepository realTimeRepository) {
    return new FetchVehiclePositionsUseCase(realTimeRepository);
  }
}
