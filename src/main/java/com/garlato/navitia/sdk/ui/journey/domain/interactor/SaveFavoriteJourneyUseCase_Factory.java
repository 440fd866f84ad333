/*
 * Builds SaveFavoriteJourneyUseCase objects for Dagger from a Provider of BookmarkRepository that
 * is stored at construction. get() asks that provider for a repository at call time and hands it
 * to newInstance, which calls the use case constructor. Each get() therefore yields a new use
 * case, while the repository may be shared, depending on how its own binding is scoped.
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
public final class SaveFavoriteJourneyUseCase_Factory implements Factory<SaveFavoriteJourneyUseCase> {
  public final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public SaveFavoriteJourneyUseCase_Factory(Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public SaveFavoriteJourneyUseCase get() {
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static SaveFavoriteJourneyUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new SaveFavoriteJourneyUseCase_Factory(bookmarkRepositoryProvider);
  }

  public static SaveFavoriteJourneyUseCase newInstance(
      BookmarkRepository bookmarkRepository) {
    return new SaveFavoriteJourneyUseCase(bookmarkRepository);
  }
}
