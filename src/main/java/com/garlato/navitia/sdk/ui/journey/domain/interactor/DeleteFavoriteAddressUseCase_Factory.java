/*
 * Builds DeleteFavoriteAddressUseCase objects for Dagger, wrapping a Provider of
 * BookmarkRepository that is asked for a repository only inside get().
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
public final class DeleteFavoriteAddressUseCase_Factory implements Factory<DeleteFavoriteAddressUseCase> {
  public final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  // Only stores the provider and does no null check, so a null provider surfaces as a
  // NullPointerException on the first get(), not here.
  public DeleteFavoriteAddressUseCase_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public DeleteFavoriteAddressUseCase get() {
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static DeleteFavoriteAddressUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new DeleteFavoriteAddressUseCase_Factory(bookmarkRepositoryProvider);
  }

  // Static path for callers that already hold a repository, bypassing providers; get() routes
  // through it too.
  public static DeleteFavoriteAddressUseCase newInstance(BookmarkRepository bookmarkRepository) {
    return new DeleteFavoriteAddressUseCase(bookmarkRepository);
  }
}
