/*
 * Builds GuidanceViewModel instances for Dagger from five use case providers covering departures,
 * nearby stop points, real-time availability, roadmaps and vehicle positions. create or the
 * constructor stores the providers, and get() resolves each one at call time and hands the results
 * to newInstance. newInstance calls the view model constructor with the arguments in a fixed
 * order. Each get() produces a new view model, while the use cases may or may not be shared
 * depending on their own bindings.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance;

import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchNearbyStopPointsUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchVehiclePositionsUseCase;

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
public final class GuidanceViewModel_Factory implements Factory<GuidanceViewModel> {
  // Providers are held unresolved, so constructing this factory creates no use cases; they are
  // obtained only when get() runs.
  public final Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider;

  public final Provider<FetchNearbyStopPointsUseCase> fetchNearbyStopPointsUseCaseProvider;

  public final Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider;

  public final Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider;

  public final Provider<FetchVehiclePositionsUseCase> fetchVehiclePositionsUseCaseProvider;

  public GuidanceViewModel_Factory(
      Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider,
      Provider<FetchNearbyStopPointsUseCase> fetchNearbyStopPointsUseCaseProvider,
      Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider,
      Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider,
      Provider<FetchVehiclePositionsUseCase> fetchVehiclePositionsUseCaseProvider) {
    this.fetchDeparturesUseCaseProvider = fetchDeparturesUseCaseProvider;
    this.fetchNearbyStopPointsUseCaseProvider = fetchNearbyStopPointsUseCaseProvider;
    this.fetchRealTimeAvailabilityUseCaseProvider = fetchRealTimeAvailabilityUseCaseProvider;
    this.fetchRoadmapUseCaseProvider = fetchRoadmapUseCaseProvider;
    this.fetchVehiclePositionsUseCaseProvider = fetchVehiclePositionsUseCaseProvider;
  }

  @Override
  public GuidanceViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in the order
    // departures, nearby stop points, availability, roadmap, vehicle positions. If one throws, the
    // later ones are never asked and no view model is built.
    return newInstance(fetchDeparturesUseCaseProvider.get(), fetchNearbyStopPointsUseCaseProvider.get(), fetchRealTimeAvailabilityUseCaseProvider.get(), fetchRoadmapUseCaseProvider.get(), fetchVehiclePositionsUseCaseProvider.get());
  }

  public static GuidanceViewModel_Factory create(
      Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider,
      Provider<FetchNearbyStopPointsUseCase> fetchNearbyStopPointsUseCaseProvider,
      Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider,
      Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider,
      Provider<FetchVehiclePositionsUseCase> fetchVehiclePositionsUseCaseProvider) {
    return new GuidanceViewModel_Factory(fetchDeparturesUseCaseProvider, fetchNearbyStopPointsUseCaseProvider, fetchRealTimeAvailabilityUseCaseProvider, fetchRoadmapUseCaseProvider, fetchVehiclePositionsUseCaseProvider);
  }

  // Parameter order must match GuidanceViewModel's constructor. Because all five types differ, a
  // reordered constructor fails to compile here instead of silently swapping dependencies. This
  // method also lets callers pass ready use case objects without providers.
  public static GuidanceViewModel newInstance(FetchDeparturesUseCase fetchDeparturesUseCase,
      FetchNearbyStopPointsUseCase fetchNearbyStopPointsUseCase,
      FetchRealTimeAvailabilityUseCase fetchRealTimeAvailabilityUseCase,
      FetchRoadmapUseCase fetchRoadmapUseCase,
      FetchVehiclePositionsUseCase fetchVehiclePositionsUseCase) {
    return new GuidanceViewModel(fetchDeparturesUseCase, fetchNearbyStopPointsUseCase, fetchRealTimeAvailabilityUseCase, fetchRoadmapUseCase, fetchVehiclePositionsUseCase);
  }
}
