/*
 * Builds JourneysViewModel instances for Dagger from fourteen use case providers. Five are delete
 * use cases (auto-completion, favourite address, favourite journey, favourite POI and history
 * journey), seven are fetch use cases (auto-completion, bike journeys, favourite journey,
 * departures, journeys, ridesharing journeys and saved journeys), and two save history. The
 * providers are stored by create or by the constructor and are resolved only in get(), which
 * passes the fourteen results to newInstance. newInstance calls the view model constructor, so
 * each get() returns a fresh view model, and the use cases come from whatever their own bindings
 * supply.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys;

import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteAddressUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoritePoiUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteHistoryJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBikeJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchSavedJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryJourneyUseCase;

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
public final class JourneysViewModel_Factory implements Factory<JourneysViewModel> {
  // Each of the fourteen provider fields is final and set once. They stay unresolved until get(),
  // so building this factory creates no use cases.
  public final Provider<DeleteAutoCompletionUseCase> deleteAutoCompletionUseCaseProvider;

  public final Provider<DeleteFavoriteAddressUseCase> deleteFavoriteAddressUseCaseProvider;

  public final Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider;

  public final Provider<DeleteFavoritePoiUseCase> deleteFavoritePoiUseCaseProvider;

  public final Provider<DeleteHistoryJourneyUseCase> deleteHistoryJourneyUseCaseProvider;

  public final Provider<FetchAutoCompletionUseCase> fetchAutoCompletionUseCaseProvider;

  public final Provider<FetchBikeJourneysUseCase> fetchBikeJourneysUseCaseProvider;

  // This field sits before fetchDeparturesUseCaseProvider, breaking the alphabetical run of the
  // other fields. The same position is kept in every parameter list of this class and in the
  // JourneysViewModel constructor call.
  public final Provider<FetchFavoriteJourneyUseCase> fetchFavoriteJourneyUseCaseProvider;

  public final Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider;

  public final Provider<FetchJourneysUseCase> fetchJourneysUseCaseProvider;

  public final Provider<FetchRidesharingJourneysUseCase> fetchRidesharingJourneysUseCaseProvider;

  public final Provider<FetchSavedJourneysUseCase> fetchSavedJourneysUseCaseProvider;

  public final Provider<SaveHistoryAutoCompletionUseCase> saveHistoryAutoCompletionUseCaseProvider;

  public final Provider<SaveHistoryJourneyUseCase> saveHistoryJourneyUseCaseProvider;

  // The constructor only stores references and checks none for null, so a missing provider
  // surfaces later as a NullPointerException when get() calls it.
  public JourneysViewModel_Factory(
      Provider<DeleteAutoCompletionUseCase> deleteAutoCompletionUseCaseProvider,
      Provider<DeleteFavoriteAddressUseCase> deleteFavoriteAddressUseCaseProvider,
      Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider,
      Provider<DeleteFavoritePoiUseCase> deleteFavoritePoiUseCaseProvider,
      Provider<DeleteHistoryJourneyUseCase> deleteHistoryJourneyUseCaseProvider,
      Provider<FetchAutoCompletionUseCase> fetchAutoCompletionUseCaseProvider,
      Provider<FetchBikeJourneysUseCase> fetchBikeJourneysUseCaseProvider,
      Provider<FetchFavoriteJourneyUseCase> fetchFavoriteJourneyUseCaseProvider,
      Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider,
      Provider<FetchJourneysUseCase> fetchJourneysUseCaseProvider,
      Provider<FetchRidesharingJourneysUseCase> fetchRidesharingJourneysUseCaseProvider,
      Provider<FetchSavedJourneysUseCase> fetchSavedJourneysUseCaseProvider,
      Provider<SaveHistoryAutoCompletionUseCase> saveHistoryAutoCompletionUseCaseProvider,
      Provider<SaveHistoryJourneyUseCase> saveHistoryJourneyUseCaseProvider) {
    // Assignments follow the parameter order one for one; each field keeps exactly the provider
    // object passed in for its type, with no wrapping.
    this.deleteAutoCompletionUseCaseProvider = deleteAutoCompletionUseCaseProvider;
    this.deleteFavoriteAddressUseCaseProvider = deleteFavoriteAddressUseCaseProvider;
    this.deleteFavoriteJourneyUseCaseProvider = deleteFavoriteJourneyUseCaseProvider;
    this.deleteFavoritePoiUseCaseProvider = deleteFavoritePoiUseCaseProvider;
    this.deleteHistoryJourneyUseCaseProvider = deleteHistoryJourneyUseCaseProvider;
    this.fetchAutoCompletionUseCaseProvider = fetchAutoCompletionUseCaseProvider;
    this.fetchBikeJourneysUseCaseProvider = fetchBikeJourneysUseCaseProvider;
    this.fetchFavoriteJourneyUseCaseProvider = fetchFavoriteJourneyUseCaseProvider;
    this.fetchDeparturesUseCaseProvider = fetchDeparturesUseCaseProvider;
    this.fetchJourneysUseCaseProvider = fetchJourneysUseCaseProvider;
    this.fetchRidesharingJourneysUseCaseProvider = fetchRidesharingJourneysUseCaseProvider;
    this.fetchSavedJourneysUseCaseProvider = fetchSavedJourneysUseCaseProvider;
    this.saveHistoryAutoCompletionUseCaseProvider = saveHistoryAutoCompletionUseCaseProvider;
    this.saveHistoryJourneyUseCaseProvider = saveHistoryJourneyUseCaseProvider;
  }

  // Callers of this Factory receive a JourneysViewModel from get(). Nothing is cached, so every
  // call builds a new one.
  @Override
  public JourneysViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in field order, from
    // deleteAutoCompletionUseCaseProvider to saveHistoryJourneyUseCaseProvider. An exception from
    // any of them stops the chain, leaving the later providers unasked and no view model built.
    // Each call repeats all fourteen lookups, so scoped bindings give shared objects while
    // unscoped ones may give new ones.
    return newInstance(deleteAutoCompletionUseCaseProvider.get(), deleteFavoriteAddressUseCaseProvider.get(), deleteFavoriteJourneyUseCaseProvider.get(), deleteFavoritePoiUseCaseProvider.get(), deleteHistoryJourneyUseCaseProvider.get(), fetchAutoCompletionUseCaseProvider.get(), fetchBikeJourneysUseCaseProvider.get(), fetchFavoriteJourneyUseCaseProvider.get(), fetchDeparturesUseCaseProvider.get(), fetchJourneysUseCaseProvider.get(), fetchRidesharingJourneysUseCaseProvider.get(), fetchSavedJourneysUseCaseProvider.get(), saveHistoryAutoCompletionUseCaseProvider.get(), saveHistoryJourneyUseCaseProvider.get());
  }

  // Static entry point used in place of the constructor. It returns the concrete factory type with
  // the same fourteen providers in the same order and does no other work.
  public static JourneysViewModel_Factory create(
      Provider<DeleteAutoCompletionUseCase> deleteAutoCompletionUseCaseProvider,
      Provider<DeleteFavoriteAddressUseCase> deleteFavoriteAddressUseCaseProvider,
      Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider,
      Provider<DeleteFavoritePoiUseCase> deleteFavoritePoiUseCaseProvider,
      Provider<DeleteHistoryJourneyUseCase> deleteHistoryJourneyUseCaseProvider,
      Provider<FetchAutoCompletionUseCase> fetchAutoCompletionUseCaseProvider,
      Provider<FetchBikeJourneysUseCase> fetchBikeJourneysUseCaseProvider,
      Provider<FetchFavoriteJourneyUseCase> fetchFavoriteJourneyUseCaseProvider,
      Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider,
      Provider<FetchJourneysUseCase> fetchJourneysUseCaseProvider,
      Provider<FetchRidesharingJourneysUseCase> fetchRidesharingJourneysUseCaseProvider,
      Provider<FetchSavedJourneysUseCase> fetchSavedJourneysUseCaseProvider,
      Provider<SaveHistoryAutoCompletionUseCase> saveHistoryAutoCompletionUseCaseProvider,
      Provider<SaveHistoryJourneyUseCase> saveHistoryJourneyUseCaseProvider) {
    return new JourneysViewModel_Factory(deleteAutoCompletionUseCaseProvider, deleteFavoriteAddressUseCaseProvider, deleteFavoriteJourneyUseCaseProvider, deleteFavoritePoiUseCaseProvider, deleteHistoryJourneyUseCaseProvider, fetchAutoCompletionUseCaseProvider, fetchBikeJourneysUseCaseProvider, fetchFavoriteJourneyUseCaseProvider, fetchDeparturesUseCaseProvider, fetchJourneysUseCaseProvider, fetchRidesharingJourneysUseCaseProvider, fetchSavedJourneysUseCaseProvider, saveHistoryAutoCompletionUseCaseProvider, saveHistoryJourneyUseCaseProvider);
  }

  // Takes resolved use cases rather than providers, so it can build a view model directly when the
  // objects already exist. All fourteen parameter types are distinct. If the JourneysViewModel
  // constructor gains, loses or reorders a parameter, this call stops compiling, and the create,
  // constructor and get() lists must be changed in step with it.
  public static JourneysViewModel newInstance(
      DeleteAutoCompletionUseCase deleteAutoCompletionUseCase,
      DeleteFavoriteAddressUseCase deleteFavoriteAddressUseCase,
      DeleteFavoriteJourneyUseCase deleteFavoriteJourneyUseCase,
      DeleteFavoritePoiUseCase deleteFavoritePoiUseCase,
      DeleteHistoryJourneyUseCase deleteHistoryJourneyUseCase,
      FetchAutoCompletionUseCase fetchAutoCompletionUseCase,
      FetchBikeJourneysUseCase fetchBikeJourneysUseCase,
      FetchFavoriteJourneyUseCase fetchFavoriteJourneyUseCase,
      FetchDeparturesUseCase fetchDeparturesUseCase, FetchJourneysUseCase fetchJourneysUseCase,
      FetchRidesharingJourneysUseCase fetchRidesharingJourneysUseCase,
      FetchSavedJourneysUseCase fetchSavedJourneysUseCase,
      SaveHistoryAutoCompletionUseCase saveHistoryAutoCompletionUseCase,
      SaveHistoryJourneyUseCase saveHistoryJourneyUseCase) {
    return new JourneysViewModel(deleteAutoCompletionUseCase, deleteFavoriteAddressUseCase, deleteFavoriteJourneyUseCase, deleteFavoritePoiUseCase, deleteHistoryJourneyUseCase, fetchAutoCompletionUseCase, fetchBikeJourneysUseCase, fetchFavoriteJourneyUseCase, fetchDeparturesUseCase, fetchJourneysUseCase, fetchRidesharingJourneysUseCase, fetchSavedJourneysUseCase, saveHistoryAutoCompletionUseCase, saveHistoryJourneyUseCase);
  }
}
