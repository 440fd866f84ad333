/*
 * Supplies DeleteHistoryJourneyUseCase to Dagger, deferring the HistoryRepository lookup to get()
 * through the stored provider.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository;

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
public final class DeleteHistoryJourneyUseCase_Factory implements Factory<DeleteHistoryJourneyUseCase> {
  public final Provider<HistoryRepository> historyRepositoryProvider;

  // Only records the provider; no repository exists until the first get(), and a null provider is
  // not rejected here.
  public DeleteHistoryJourneyUseCase_Factory(
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public DeleteHistoryJourneyUseCase get() {
    // An exception thrown by the repository provider propagates out of get() and no use case is
    // returned.
    return newInstance(historyRepositoryProvider.get());
  }

  // Same effect as the constructor, giving a new factory per call.
  public static DeleteHistoryJourneyUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new DeleteHistoryJourneyUseCase_Factory(historyRepositoryProvider);
  }

  public static DeleteHistoryJourneyUseCase newInstance(HistoryRepository historyRepository) {
    return new DeleteHistoryJourneyUseCase(historyRepository);
  }
}
