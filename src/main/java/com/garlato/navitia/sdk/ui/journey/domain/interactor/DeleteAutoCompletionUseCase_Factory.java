/*
 * Supplies DeleteAutoCompletionUseCase instances to Dagger by holding a Provider of
 * HistoryRepository and resolving it only when get() is called.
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
public final class DeleteAutoCompletionUseCase_Factory implements Factory<DeleteAutoCompletionUseCase> {
  // Stored once in the constructor and read on every get(); the repository it yields is not
  // fetched until then.
  public final Provider<HistoryRepository> historyRepositoryProvider;

  public DeleteAutoCompletionUseCase_Factory(
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public DeleteAutoCompletionUseCase get() {
    // Each call builds a fresh use case through newInstance, so whether calls share one repository
    // depends on the scoping of the provider.
    return newInstance(historyRepositoryProvider.get());
  }

  public static DeleteAutoCompletionUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new DeleteAutoCompletionUseCase_Factory(historyRepositoryProvider);
  }

  public static DeleteAutoCompletionUseCase newInstance(HistoryRepository historyRepository) {
    return new DeleteAutoCompletionUseCase(historyRepository);
  }
}
