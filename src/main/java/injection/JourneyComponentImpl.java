/*
 * Holds the journey feature's providers as public fields and uses one of them to give the four
 * journey screens their view model factory. Each inject method asks viewModelFactoryProvider for a
 * factory at the moment of the call and stores it in the fragment, so that field must be set
 * before any screen is injected. Two screens receive the factory through their members-injector
 * helpers, the other two by a direct write to their public viewModelFactory field.
 */
package injection;

import android.content.Context;
import com.garlato.navitia.sdk.engine.design.di.ViewModelFactory;
import com.garlato.navitia.sdk.ui.journey.core.di.JourneyComponent;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteAddressUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoritePoiUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteHistoryJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBikeJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchIsJourneyBookmarkedUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchNearbyStopPointsUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchSavedJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment_MembersInjector;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceViewModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment_MembersInjector;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysViewModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingViewModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapViewModel;
import dagger.internal.DaggerGenerated;
import javax.inject.Provider;

/**
 * The journey component's graph: DaggerJourneyComponent.Builder fills the providers, the inject
 * methods hand the view model factory to the screens.
 */
@DaggerGenerated
public final class JourneyComponentImpl implements JourneyComponent {
  /**
   * The provider fields are public and never assigned in this class, so whoever builds the
   * component sets each one; a field left unset stays null.
   */
  public Provider<RealTimeRepository> providesRealTimeRepository$journey_remoteReleaseProvider;
  public Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider;
  /**
   * The one provider of a platform type, an Android Context, rather than a repository, use case,
   * view model or factory.
   */
  public Provider<Context> provideContextProvider;
  public Provider<JourneyRepository> providesJourneyRepository$journey_remoteReleaseProvider;
  public Provider<FetchNearbyStopPointsUseCase> fetchNearbyStopPointsUseCaseProvider;
  public Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider;
  public Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider;
  /**
   * View-model providers come one per screen view model: guidance, journeys, ridesharing and
   * roadmap.
   */
  public Provider<GuidanceViewModel> guidanceViewModelProvider;
  public Provider<HistoryRepository> providesHistoryRepository$journey_remoteReleaseProvider;
  public Provider<DeleteAutoCompletionUseCase> deleteAutoCompletionUseCaseProvider;
  public Provider<BookmarkRepository> providesBookmarkRepository$journey_remoteReleaseProvider;
  public Provider<DeleteFavoriteAddressUseCase> deleteFavoriteAddressUseCaseProvider;
  public Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider;
  public Provider<DeleteFavoritePoiUseCase> deleteFavoritePoiUseCaseProvider;
  public Provider<DeleteHistoryJourneyUseCase> deleteHistoryJourneyUseCaseProvider;
  public Provider<AutoCompletionRepository> providesAutoCompletionRepository$journey_remoteReleaseProvider;
  public Provider<FetchAutoCompletionUseCase> fetchAutoCompletionUseCaseProvider;
  public Provider<FetchBikeJourneysUseCase> fetchBikeJourneysUseCaseProvider;
  public Provider<FetchFavoriteJourneyUseCase> fetchFavoriteJourneyUseCaseProvider;
  public Provider<FetchJourneysUseCase> fetchJourneysUseCaseProvider;
  public Provider<FetchRidesharingJourneysUseCase> fetchRidesharingJourneysUseCaseProvider;
  public Provider<FetchSavedJourneysUseCase> fetchSavedJourneysUseCaseProvider;
  public Provider<SaveHistoryAutoCompletionUseCase> saveHistoryAutoCompletionUseCaseProvider;
  public Provider<JourneysViewModel> journeysViewModelProvider;
  public Provider<RidesharingViewModel> ridesharingViewModelProvider;
  public Provider<FetchIsJourneyBookmarkedUseCase> fetchIsJourneyBookmarkedUseCaseProvider;
  public Provider<RoadmapViewModel> roadmapViewModelProvider;
  /**
   * The only provider the inject methods read; if this field is null, every inject call throws a
   * NullPointerException.
   */
  public Provider<ViewModelFactory> viewModelFactoryProvider;

  @Override
  public void inject(GuidanceFragment fragment) {
    // get() is called on each injection, so the fragment receives whatever instance the provider
    // returns at that moment, shared or fresh.
    GuidanceFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(JourneysFragment fragment) {
    JourneysFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(RidesharingFragment fragment) {
    // Assigns the fragment's public viewModelFactory field directly, with no members-injector
    // helper, so that field has to stay reachable from this package.
    fragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(RoadmapFragment fragment) {
    // Same direct field assignment as for the ridesharing screen, so the roadmap fragment's field
    // must stay reachable here too.
    fragment.viewModelFactory = viewModelFactoryProvider.get();
  }
}
