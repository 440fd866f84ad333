/*
 * Assembles FetchAutoCompletionUseCase for Dagger from three repository providers: autocompletion,
 * history and bookmarks. The constructor and create() only store the providers; get() resolves all
 * three and passes them to newInstance, which hands them to the use case constructor in that same
 * order. Nothing is cached, so each get() yields a new use case.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository;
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
public final class FetchAutoCompletionUseCase_Factory implements Factory<FetchAutoCompletionUseCase> {
  public final Provider<AutoCompletionRepository> autoCompletionRepositoryProvider;

  public final Provider<HistoryRepository> historyRepositoryProvider;

  public final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public FetchAutoCompletionUseCase_Factory(
      Provider<AutoCompletionRepository> autoCompletionRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.autoCompletionRepositoryProvider = autoCompletionRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public FetchAutoCompletionUseCase get() {
    // Java evaluates arguments left to right, so the autocompletion repository is requested first,
    // then history, then bookmarks; if one provider throws, the later ones are never asked and no
    // use case is built.
    return newInstance(autoCompletionRepositoryProvider.get(), historyRepositoryProvider.get(), bookmarkRepositoryProvider.get());
  }

  public static FetchAutoCompletionUseCase_Factory create(
      Provider<AutoCompletionRepository> autoCompletionRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new FetchAutoCompletionUseCase_Factory(autoCompletionRepositoryProvider, historyRepositoryProvider, bookmarkRepositoryProvider);
  }

  // All three parameter types differ, so a change in order here without the same change in the use
  // case constructor fails to compile rather than silently passing the wrong repository.
  public static FetchAutoCompletionUseCase newInstance(
      AutoCompletionRepository autoCompletionRepository, HistoryRepository historyRepository,
      BookmarkRepository bookmarkRepository) {
    return new FetchAutoCompletionUseCase(autoCompletionRepository, historyRepository, bookmarkRepository);
  }
}
