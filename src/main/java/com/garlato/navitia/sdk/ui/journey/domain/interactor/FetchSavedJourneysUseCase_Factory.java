/*
 * Assembles FetchSavedJourneysUseCase for Dagger from a history repository provider and a bookmark
 * repository provider. Both providers are stored by the constructor and resolved only in get(),
 * which hands the pair to newInstance in history-then-bookmark order.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository;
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
public final class FetchSavedJourneysUseCase_Factory implements Factory<FetchSavedJourneysUseCase> {
  public final Provider<HistoryRepository> historyRepositoryProvider;

  public final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public FetchSavedJourneysUseCase_Factory(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public FetchSavedJourneysUseCase get() {
    // Arguments are evaluated left to right, so history is requested before bookmarks; if the
    // history provider throws, the bookmark provider is never called.
    return newInstance(historyRepositoryProvider.get(), bookmarkRepositoryProvider.get());
  }

  public static FetchSavedJourneysUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new FetchSavedJourneysUseCase_Factory(historyRepositoryProvider, bookmarkRepositoryProvider);
  }

  // The two parameter types differ, so reordering them without changing the use case constructor
  // fails to compile instead of swapping repositories.
  public static FetchSavedJourneysUseCase newInstance(HistoryRepository historyRepository,
      BookmarkRepository bookmarkRepository) {
    return new FetchSavedJourneysUseCase(historyRepository, bookmarkRepository);
  }
}
