/*
 * Builds a BookmarkEditViewModel on demand from three dependencies, each reached through a
 * javax.inject Provider held by the factory. The constructor or the static create method stores
 * the providers once. Every call to get resolves them in turn and hands the results to
 * newInstance, which runs the view model's constructor.
 */
package group.flowbird.mpp.viewModel.bookmark;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.db.PaymentMethodsRepository;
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
public final class BookmarkEditViewModel_Factory implements Factory<BookmarkEditViewModel> {
  // Set once at construction and never reassigned; get asks it for a value on each call.
  public final Provider<BookMarkRepository> bookMarkRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public BookmarkEditViewModel_Factory(Provider<BookMarkRepository> bookMarkRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    this.bookMarkRepositoryProvider = bookMarkRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public BookmarkEditViewModel get() {
    // Resolves the providers left to right, in the order the view model's constructor expects. If
    // one of them throws, the later ones are not asked and no view model is built. Each call makes
    // a new view model.
    return newInstance(bookMarkRepositoryProvider.get(), flowbirdRepositoryProvider.get(), paymentMethodsRepositoryProvider.get());
  }

  public static BookmarkEditViewModel_Factory create(
      Provider<BookMarkRepository> bookMarkRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    return new BookmarkEditViewModel_Factory(bookMarkRepositoryProvider, flowbirdRepositoryProvider, paymentMethodsRepositoryProvider);
  }

  public static BookmarkEditViewModel newInstance(BookMarkRepository bookMarkRepository,
      FlowbirdRepository flowbirdRepository, PaymentMethodsRepository paymentMethodsRepository) {
    return new BookmarkEditViewModel(bookMarkRepository, flowbirdRepository, paymentMethodsRepository);
  }
}
