/*
 * Feeds FetchIsJourneyBookmarkedUseCase to Dagger, pulling a BookmarkRepository from its provider
 * each time get() is called.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository;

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
public final class FetchIsJourneyBookmarkedUseCase_Factory implements Factory<FetchIsJourneyBookmarkedUseCase> {
  // Held for the factory's lifetime and queried only inside get(), never at construction.
  public final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public FetchIsJourneyBookmarkedUseCase_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public FetchIsJourneyBookmarkedUseCase get() {
    // Each call returns a new use case; whether repositories are shared across calls depends on
    // the scope of the provider.
    return newInstance(bookmarkRepositoryProvider.get());
  }

  // Static wrapper over the constructor; it adds no checks and no caching.
  public static FetchIsJourneyBookmarkedUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new FetchIsJourneyBookmarkedUseCase_Factory(bookmarkRepositoryProvider);
  }

  public static FetchIsJourneyBookmarkedUseCase newInstance(BookmarkRepository bookmarkRepository) {
    return new FetchIsJourneyBookmarkedUseCase(bookmarkRepository);
  }
}
