/*
 * Supplies EditCartListViewModel objects to Dagger. The constructor or create keeps a cart
 * repository provider and a flowbird repository provider, and each get() pulls one value from each
 * and builds the view model via newInstance.
 */
package group.flowbird.mpp.viewModel.product_order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.product_order.CartRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditCartListViewModel_Factory implements Factory<EditCartListViewModel> {
  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Both providers must be non-null, since get() calls them without checking.
   */
  public EditCartListViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public EditCartListViewModel get() {
    // Arguments are evaluated left to right, so the cart repository is obtained before the
    // flowbird repository, and a throw from the first skips the second.
    return newInstance(cartRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static EditCartListViewModel_Factory create(
      Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new EditCartListViewModel_Factory(cartRepositoryProvider, flowbirdRepositoryProvider);
  }

  public static EditCartListViewModel newInstance(CartRepository cartRepository,
      FlowbirdRepository flowbirdRepository) {
    // A new view model is constructed on every call; nothing is cached here.
    return new EditCartListViewModel(cartRepository, flowbirdRepository);
  }
}
