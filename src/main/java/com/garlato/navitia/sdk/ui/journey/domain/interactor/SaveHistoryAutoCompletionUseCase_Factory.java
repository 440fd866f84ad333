/*
 * Supplies SaveHistoryAutoCompletionUseCase instances to Dagger, wired to a HistoryRepository. The
 * Provider passed to create or to the constructor is stored and queried only inside get(), so no
 * repository is obtained until a use case is requested. newInstance is the static path that skips
 * providers when a repository object is already at hand.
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
public final class SaveHistoryAutoCompletionUseCase_Factory implements Factory<SaveHistoryAutoCompletionUseCase> {
  public final Provider<HistoryRepository> historyRepositoryProvider;

  public SaveHistoryAutoCompletionUseCase_Factory(
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public SaveHistoryAutoCompletionUseCase get() {
    // If the provider throws here, creation stops and no use case is built.
    return newInstance(historyRepositoryProvider.get());
  }

  public static SaveHistoryAutoCompletionUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new SaveHistoryAutoCompletionUseCase_Factory(historyRepositoryProvider);
  }

  public static SaveHistoryAutoCompletionUseCase newInstance(
      HistoryRepository historyRepository) {
    return new SaveHistoryAutoCompletionUseCase(historyRepository);
  }
}
