/*
 * Creates a CartListViewModel for Dagger by fetching a cart repository and a flowbird repository
 * from the two stored providers on each get() call. It passes them, in that order, to the view
 * model constructor through newInstance.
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
public final class CartListViewModel_Factory implements Factory<CartListViewModel> {
  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public CartListViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public CartListViewModel get() {
    // The cart repository provider is asked first; if it throws, the flowbird repository provider
    // is never called.
    return newInstance(cartRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static CartListViewModel_Factory create(
      Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new CartListViewModel_Factory(cartRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * Builds a fresh view model each time, so callers that already hold both repositories can use it
   * without providers.
   */
  public static CartListViewModel newInstance(CartRepository cartRepository,
      FlowbirdRepository flowbirdRepository) {
    return new CartListViewModel(cartRepository, flowbirdRepository);
  }
}
