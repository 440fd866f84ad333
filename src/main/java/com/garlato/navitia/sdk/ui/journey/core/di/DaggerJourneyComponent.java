/*
 * Assembles the journey feature's object graph. A Builder takes a JourneyModule, and build() fills
 * a JourneyComponentImpl with providers that chain repositories into use cases and use cases into
 * the four view models. Context, repository and view-model-factory providers are wrapped in
 * DoubleCheck, so each yields one shared instance per built component. Use-case and view-model
 * providers are left as plain factories. Providers are created in dependency order, because each
 * factory receives the current value of the fields it depends on, and the view model providers end
 * up in a class-keyed map given to ViewModelFactory.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import androidx.lifecycle.ViewModel;

import injection.JourneyComponentImpl;

import com.garlato.navitia.sdk.engine.design.di.ViewModelFactory_Factory;
import com.garlato.navitia.sdk.ui.journey.data.repository.DatabaseHistoryRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertAutoCompletionRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertRealTimeRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.data.repository.JourneyBookmarkRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteAutoCompletionUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteAddressUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoritePoiUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteHistoryJourneyUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchAutoCompletionUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBikeJourneysUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchFavoriteJourneyUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchIsJourneyBookmarkedUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchJourneysUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchNearbyStopPointsUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingJourneysUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchSavedJourneysUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchVehiclePositionsUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveFavoriteJourneyUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryAutoCompletionUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryJourneyUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceViewModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceViewModel_Factory;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysViewModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysViewModel_Factory;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingViewModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingViewModel_Factory;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapViewModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Has no instance members; components are obtained only through builder() and Builder.build().
 */
@DaggerGenerated
public final class DaggerJourneyComponent {
  /**
   * Each call returns a fresh Builder, so components built from different builders share no
   * providers and no cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module the graph needs; every build() call creates a new JourneyComponentImpl
   * with new DoubleCheck wrappers around the same module.
   */
  public static final class Builder {
    /**
     * Stays null until set; build() refuses to run while it is still null.
     */
    public JourneyModule journeyModule;

    public Builder journeyModule(JourneyModule journeyModule) {
      // A null argument throws NullPointerException here, at the call site, rather than surfacing
      // later inside build().
      this.journeyModule = Preconditions.checkNotNull(journeyModule);
      // Returns the same builder so the setter can be chained straight into build().
      return this;
    }

    // Wires all providers of the component graph.
    public JourneyComponent build() {
      // Throws IllegalStateException naming JourneyModule when no module was supplied, before any
      // provider is created.
      Preconditions.checkBuilderRequirement(journeyModule, JourneyModule.class);
      // Every provider the graph exposes is assigned onto this object's fields below, and the
      // object is returned only after all of them are set.
      JourneyComponentImpl component = new JourneyComponentImpl();
      // Built first because the departures, availability and vehicle-position use cases all take
      // this provider; DoubleCheck makes every get() after the first return the same repository.
      component.providesRealTimeRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory.create(journeyModule, ExpertRealTimeRepository_Factory.create()));
      component.fetchDeparturesUseCaseProvider = FetchDeparturesUseCase_Factory.create(component.providesRealTimeRepository$journey_remoteReleaseProvider);
      // Cached the same way, and it must be assigned before the journey repository factory below
      // captures it.
      component.provideContextProvider = DoubleCheck.provider(JourneyModule_ProvideContextFactory.create(journeyModule));
      // ExpertJourneyRepository_Factory receives the context provider, and the module method
      // exposes the result as JourneyRepository; this one cached instance backs nearby stops,
      // roadmap, journeys, bike, ridesharing and favourite-journey lookups.
      component.providesJourneyRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory.create(journeyModule, ExpertJourneyRepository_Factory.create(component.provideContextProvider)));
      component.fetchNearbyStopPointsUseCaseProvider = FetchNearbyStopPointsUseCase_Factory.create(component.providesJourneyRepository$journey_remoteReleaseProvider);
      component.fetchRealTimeAvailabilityUseCaseProvider = FetchRealTimeAvailabilityUseCase_Factory.create(component.providesRealTimeRepository$journey_remoteReleaseProvider);
      component.fetchRoadmapUseCaseProvider = FetchRoadmapUseCase_Factory.create(component.providesJourneyRepository$journey_remoteReleaseProvider);
      // Kept as a local, not a component field, so this use-case provider is reachable only
      // through the guidance view model's provider.
      FetchVehiclePositionsUseCase_Factory fetchVehiclePositionsUseCaseProvider = FetchVehiclePositionsUseCase_Factory.create(component.providesRealTimeRepository$journey_remoteReleaseProvider);
      // Of these five providers, departures is shared with the journeys view model, and nearby
      // stops, availability and roadmap are shared with the roadmap view model.
      component.guidanceViewModelProvider = GuidanceViewModel_Factory.create(component.fetchDeparturesUseCaseProvider, component.fetchNearbyStopPointsUseCaseProvider, component.fetchRealTimeAvailabilityUseCaseProvider, component.fetchRoadmapUseCaseProvider, fetchVehiclePositionsUseCaseProvider);
      // One cached history repository is shared by every use case below that deletes, reads or
      // saves history, so they all work on the same instance.
      component.providesHistoryRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory.create(journeyModule, DatabaseHistoryRepository_Factory.create()));
      component.deleteAutoCompletionUseCaseProvider = DeleteAutoCompletionUseCase_Factory.create(component.providesHistoryRepository$journey_remoteReleaseProvider);
      // Cached likewise; it is shared by the three favourite deletions, auto-completion, saved
      // journeys, the bookmark check and favourite saving.
      component.providesBookmarkRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory.create(journeyModule, JourneyBookmarkRepository_Factory.create()));
      component.deleteFavoriteAddressUseCaseProvider = DeleteFavoriteAddressUseCase_Factory.create(component.providesBookmarkRepository$journey_remoteReleaseProvider);
      component.deleteFavoriteJourneyUseCaseProvider = DeleteFavoriteJourneyUseCase_Factory.create(component.providesBookmarkRepository$journey_remoteReleaseProvider);
      component.deleteFavoritePoiUseCaseProvider = DeleteFavoritePoiUseCase_Factory.create(component.providesBookmarkRepository$journey_remoteReleaseProvider);
      component.deleteHistoryJourneyUseCaseProvider = DeleteHistoryJourneyUseCase_Factory.create(component.providesHistoryRepository$journey_remoteReleaseProvider);
      component.providesAutoCompletionRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory.create(journeyModule, ExpertAutoCompletionRepository_Factory.create()));
      // Combines three repository providers, so the history and bookmark fields above must already
      // be assigned, or a null would be passed in.
      component.fetchAutoCompletionUseCaseProvider = FetchAutoCompletionUseCase_Factory.create(component.providesAutoCompletionRepository$journey_remoteReleaseProvider, component.providesHistoryRepository$journey_remoteReleaseProvider, component.providesBookmarkRepository$journey_remoteReleaseProvider);
      component.fetchBikeJourneysUseCaseProvider = FetchBikeJourneysUseCase_Factory.create(component.providesJourneyRepository$journey_remoteReleaseProvider);
      component.fetchFavoriteJourneyUseCaseProvider = FetchFavoriteJourneyUseCase_Factory.create(component.providesJourneyRepository$journey_remoteReleaseProvider);
      component.fetchJourneysUseCaseProvider = FetchJourneysUseCase_Factory.create(component.providesJourneyRepository$journey_remoteReleaseProvider);
      component.fetchRidesharingJourneysUseCaseProvider = FetchRidesharingJourneysUseCase_Factory.create(component.providesJourneyRepository$journey_remoteReleaseProvider);
      // Saved journeys draw on both the history and bookmark repositories.
      component.fetchSavedJourneysUseCaseProvider = FetchSavedJourneysUseCase_Factory.create(component.providesHistoryRepository$journey_remoteReleaseProvider, component.providesBookmarkRepository$journey_remoteReleaseProvider);
      component.saveHistoryAutoCompletionUseCaseProvider = SaveHistoryAutoCompletionUseCase_Factory.create(component.providesHistoryRepository$journey_remoteReleaseProvider);
      // Local only; the journeys view model provider is its sole holder.
      SaveHistoryJourneyUseCase_Factory saveHistoryJourneyUseCaseProvider = SaveHistoryJourneyUseCase_Factory.create(component.providesHistoryRepository$journey_remoteReleaseProvider);
      // Passes fourteen use-case providers, matched by position to the view model factory's
      // parameters, and reuses the departures provider that guidance also takes.
      component.journeysViewModelProvider = JourneysViewModel_Factory.create(component.deleteAutoCompletionUseCaseProvider, component.deleteFavoriteAddressUseCaseProvider, component.deleteFavoriteJourneyUseCaseProvider, component.deleteFavoritePoiUseCaseProvider, component.deleteHistoryJourneyUseCaseProvider, component.fetchAutoCompletionUseCaseProvider, component.fetchBikeJourneysUseCaseProvider, component.fetchFavoriteJourneyUseCaseProvider, component.fetchDeparturesUseCaseProvider, component.fetchJourneysUseCaseProvider, component.fetchRidesharingJourneysUseCaseProvider, component.fetchSavedJourneysUseCaseProvider, component.saveHistoryAutoCompletionUseCaseProvider, saveHistoryJourneyUseCaseProvider);
      // The ridesharing use-case factory is created inline and held only by the ridesharing view
      // model's provider.
      component.ridesharingViewModelProvider = RidesharingViewModel_Factory.create(FetchRidesharingUseCase_Factory.create(component.providesJourneyRepository$journey_remoteReleaseProvider));
      component.fetchIsJourneyBookmarkedUseCaseProvider = FetchIsJourneyBookmarkedUseCase_Factory.create(component.providesBookmarkRepository$journey_remoteReleaseProvider);
      // Local only; used solely by the roadmap view model provider.
      SaveFavoriteJourneyUseCase_Factory saveFavoriteJourneyUseCaseProvider = SaveFavoriteJourneyUseCase_Factory.create(component.providesBookmarkRepository$journey_remoteReleaseProvider);
      // Reuses the favourite-journey deletion, nearby stops, availability and roadmap providers
      // built for the other view models, plus the local save-favourite provider.
      component.roadmapViewModelProvider = RoadmapViewModel_Factory.create(component.deleteFavoriteJourneyUseCaseProvider, component.fetchIsJourneyBookmarkedUseCaseProvider, component.fetchNearbyStopPointsUseCaseProvider, component.fetchRealTimeAvailabilityUseCaseProvider, component.fetchRoadmapUseCaseProvider, saveFavoriteJourneyUseCaseProvider);
      // Builds a map keyed by view model class, with a size of 4 for exactly four entries. The raw
      // Provider casts are needed because each provider is typed to its own view model, while the
      // map's values are Provider<ViewModel>, which Java generics do not accept as a supertype.
      // The factory is cached, so the component hands out one instance.
      component.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4).put(GuidanceViewModel.class, (Provider) component.guidanceViewModelProvider).put(JourneysViewModel.class, (Provider) component.journeysViewModelProvider).put(RidesharingViewModel.class, (Provider) component.ridesharingViewModelProvider).put(RoadmapViewModel.class, (Provider) component.roadmapViewModelProvider).build()));
      // Returned as JourneyComponent, which JourneyComponentImpl must implement for this
      // assignment to compile.
      return component;
    }
  }
}
