/*
 * Supplies a BookmarkListViewModel from two dependencies held in providers. The constructor or
 * create stores the providers, and each get resolves both and passes them to newInstance, which
 * calls the view model's constructor directly.
 */
package group.flowbird.mpp.viewModel.bookmark;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.BookMarkRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookmarkListViewModel_Factory implements Factory<BookmarkListViewModel> {
  public final Provider<BookMarkRepository> bookMarkRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public BookmarkListViewModel_Factory(Provider<BookMarkRepository> bookMarkRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.bookMarkRepositoryProvider = bookMarkRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public BookmarkListViewModel get() {
    // The bookmark repository is resolved before the Flowbird repository, matching the parameter
    // order of newInstance.
    return newInstance(bookMarkRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static BookmarkListViewModel_Factory create(
      Provider<BookMarkRepository> bookMarkRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new BookmarkListViewModel_Factory(bookMarkRepositoryProvider, flowbirdRepositoryProvider);
  }

  // Lets a caller that already holds both repositories build the view model without going through
  // providers.
  public static BookmarkListViewModel newInstance(BookMarkRepository bookMarkRepository,
      FlowbirdRepository flowbirdRepository) {
    return new BookmarkListViewModel(bookMarkRepository, flowbirdRepository);
  }
}
