/*
 * Produces DeleteFavoritePoiUseCase objects for Dagger, fetching a BookmarkRepository from the
 * stored provider at each get().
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
public final class DeleteFavoritePoiUseCase_Factory implements Factory<DeleteFavoritePoiUseCase> {
  // Final and set once by the constructor, so every get() draws from the same provider.
  public final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public DeleteFavoritePoiUseCase_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public DeleteFavoritePoiUseCase get() {
    // Two calls yield two distinct use cases; they wrap the same repository only if the provider
    // hands back the same one.
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static DeleteFavoritePoiUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new DeleteFavoritePoiUseCase_Factory(bookmarkRepositoryProvider);
  }

  // Single place the use case is constructed, shared by get() and by callers that hold a
  // repository.
  public static DeleteFavoritePoiUseCase newInstance(BookmarkRepository bookmarkRepository) {
    return new DeleteFavoritePoiUseCase(bookmarkRepository);
  }
}
