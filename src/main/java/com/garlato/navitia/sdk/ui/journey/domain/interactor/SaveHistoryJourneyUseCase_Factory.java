/*
 * Supplies SaveHistoryJourneyUseCase instances to Dagger, wired to the same HistoryRepository type
 * that the auto-completion use case factory uses. get() resolves the stored provider and passes
 * the result to newInstance, which calls the constructor, so every call returns a separate use
 * case. Whether the repository is shared between those use cases depends on the scope of its
 * binding.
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
public final class SaveHistoryJourneyUseCase_Factory implements Factory<SaveHistoryJourneyUseCase> {
  public final Provider<HistoryRepository> historyRepositoryProvider;

  public SaveHistoryJourneyUseCase_Factory(Provider<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public SaveHistoryJourneyUseCase get() {
    return newInstance(historyRepositoryProvider.get());
  }

  public static SaveHistoryJourneyUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new SaveHistoryJourneyUseCase_Factory(historyRepositoryProvider);
  }

  public static SaveHistoryJourneyUseCase newInstance(HistoryRepository historyRepository) {
    return new SaveHistoryJourneyUseCase(historyRepository);
  }
}
