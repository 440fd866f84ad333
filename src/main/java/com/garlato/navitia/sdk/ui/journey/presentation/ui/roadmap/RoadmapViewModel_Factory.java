/*
 * Dagger factory for RoadmapViewModel that keeps one provider per constructor dependency. On each
 * get call it asks every provider for an instance and passes them to the constructor in its
 * declared order. create wraps a set of providers in a new factory, and newInstance builds the
 * ViewModel directly from ready instances.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap;

import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchIsJourneyBookmarkedUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchNearbyStopPointsUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveFavoriteJourneyUseCase;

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
public final class RoadmapViewModel_Factory implements Factory<RoadmapViewModel> {
  // One provider per RoadmapViewModel constructor parameter, held in the same order as the
  // parameters.
  public final Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider;
  public final Provider<FetchIsJourneyBookmarkedUseCase> fetchIsJourneyBookmarkedUseCaseProvider;
  public final Provider<FetchNearbyStopPointsUseCase> fetchNearbyStopPointsUseCaseProvider;
  public final Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider;
  public final Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider;
  public final Provider<SaveFavoriteJourneyUseCase> saveFavoriteJourneyUseCaseProvider;

  // Stores the providers as given; no instance is requested until get is called.
  public RoadmapViewModel_Factory(
      Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider,
      Provider<FetchIsJourneyBookmarkedUseCase> fetchIsJourneyBookmarkedUseCaseProvider,
      Provider<FetchNearbyStopPointsUseCase> fetchNearbyStopPointsUseCaseProvider,
      Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider,
      Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider,
      Provider<SaveFavoriteJourneyUseCase> saveFavoriteJourneyUseCaseProvider) {
    this.deleteFavoriteJourneyUseCaseProvider = deleteFavoriteJourneyUseCaseProvider;
    this.fetchIsJourneyBookmarkedUseCaseProvider = fetchIsJourneyBookmarkedUseCaseProvider;
    this.fetchNearbyStopPointsUseCaseProvider = fetchNearbyStopPointsUseCaseProvider;
    this.fetchRealTimeAvailabilityUseCaseProvider = fetchRealTimeAvailabilityUseCaseProvider;
    this.fetchRoadmapUseCaseProvider = fetchRoadmapUseCaseProvider;
    this.saveFavoriteJourneyUseCaseProvider = saveFavoriteJourneyUseCaseProvider;
  }

  @Override
  public RoadmapViewModel get() {
    // Calls each of the six providers once per get, so the ViewModel gets whatever instances the
    // providers return at that moment, shared or new depending on their scope.
    return newInstance(deleteFavoriteJourneyUseCaseProvider.get(), fetchIsJourneyBookmarkedUseCaseProvider.get(), fetchNearbyStopPointsUseCaseProvider.get(), fetchRealTimeAvailabilityUseCaseProvider.get(), fetchRoadmapUseCaseProvider.get(), saveFavoriteJourneyUseCaseProvider.get());
  }

  // Static path to the constructor, taking the same six providers in the same order.
  public static RoadmapViewModel_Factory create(
      Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider,
      Provider<FetchIsJourneyBookmarkedUseCase> fetchIsJourneyBookmarkedUseCaseProvider,
      Provider<FetchNearbyStopPointsUseCase> fetchNearbyStopPointsUseCaseProvider,
      Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider,
      Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider,
      Provider<SaveFavoriteJourneyUseCase> saveFavoriteJourneyUseCaseProvider) {
    return new RoadmapViewModel_Factory(deleteFavoriteJourneyUseCaseProvider, fetchIsJourneyBookmarkedUseCaseProvider, fetchNearbyStopPointsUseCaseProvider, fetchRealTimeAvailabilityUseCaseProvider, fetchRoadmapUseCaseProvider, saveFavoriteJourneyUseCaseProvider);
  }

  // Builds the ViewModel from ready use cases in the constructor's parameter order, without going
  // through any provider.
  public static RoadmapViewModel newInstance(DeleteFavoriteJourneyUseCase deleteFavoriteJourneyUseCase,
      FetchIsJourneyBookmarkedUseCase fetchIsJourneyBookmarkedUseCase,
      FetchNearbyStopPointsUseCase fetchNearbyStopPointsUseCase,
      FetchRealTimeAvailabilityUseCase fetchRealTimeAvailabilityUseCase,
      FetchRoadmapUseCase fetchRoadmapUseCase,
      SaveFavoriteJourneyUseCase saveFavoriteJourneyUseCase) {
    return new RoadmapViewModel(deleteFavoriteJourneyUseCase, fetchIsJourneyBookmarkedUseCase, fetchNearbyStopPointsUseCase, fetchRealTimeAvailabilityUseCase, fetchRoadmapUseCase, saveFavoriteJourneyUseCase);
  }
}
