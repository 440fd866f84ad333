/*
 * Creates DeleteFavoriteJourneyUseCase instances for Dagger from a lazily resolved Provider of
 * BookmarkRepository.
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
public final class DeleteFavoriteJourneyUseCase_Factory implements Factory<DeleteFavoriteJourneyUseCase> {
  public final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public DeleteFavoriteJourneyUseCase_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  // Resolves the bookmark repository and constructs a new use case on every call; nothing is
  // cached in this factory.
  @Override
  public DeleteFavoriteJourneyUseCase get() {
    return newInstance(bookmarkRepositoryProvider.get());
  }

  // Equivalent to calling the constructor; it returns a new factory on each call and performs no
  // checks.
  public static DeleteFavoriteJourneyUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new DeleteFavoriteJourneyUseCase_Factory(bookmarkRepositoryProvider);
  }

  // Its argument list must match the use case constructor's, so changing that constructor means
  // changing this call.
  public static DeleteFavoriteJourneyUseCase newInstance(BookmarkRepository bookmarkRepository) {
    return new DeleteFavoriteJourneyUseCase(bookmarkRepository);
  }
}
