/*
 * Supplies FetchDeparturesUseCase to Dagger, deferring the RealTimeRepository lookup to get()
 * through the stored provider.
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
public final class FetchDeparturesUseCase_Factory implements Factory<FetchDeparturesUseCase> {
  public final Provider<RealTimeRepository> realTimeRepositoryProvider;

  // Stores the provider without calling it, so building the factory never creates a repository.
  public FetchDeparturesUseCase_Factory(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    this.realTimeRepositoryProvider = realTimeRepositoryProvider;
  }

  @Override
  public FetchDeparturesUseCase get() {
    return newInstance(realTimeRepositoryProvider.get());
  }

  public static FetchDeparturesUseCase_Factory create(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    return new FetchDeparturesUseCase_Factory(realTimeRepositoryProvider);
  }

  // Lets callers with a repository in hand build the use case directly; it is also the only place
  // get() constructs one.
  public static FetchDeparturesUseCase newInstance(RealTimeRepository realTimeRepository) {
    return new FetchDeparturesUseCase(realTimeRepository);
  }
}
