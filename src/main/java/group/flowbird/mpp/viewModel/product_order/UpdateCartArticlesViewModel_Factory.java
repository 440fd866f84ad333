/*
 * Supplies UpdateCartArticlesViewModel instances to Dagger. It keeps a cart repository provider
 * and a flowbird repository provider, and each get() takes one value from each, in that order,
 * then builds the view model through newInstance.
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
public final class UpdateCartArticlesViewModel_Factory implements Factory<UpdateCartArticlesViewModel> {
  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Both providers must be non-null, as get() dereferences them without a check.
   */
  public UpdateCartArticlesViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public UpdateCartArticlesViewModel get() {
    // If the cart repository provider throws, the flowbird repository provider is not consulted
    // and no view model is built.
    return newInstance(cartRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static UpdateCartArticlesViewModel_Factory create(
      Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new UpdateCartArticlesViewModel_Factory(cartRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * Constructs a fresh view model per call, with no caching in this factory.
   */
  public static UpdateCartArticlesViewModel newInstance(CartRepository cartRepository,
      FlowbirdRepository flowbirdRepository) {
    return new UpdateCartArticlesViewModel(cartRepository, flowbirdRepository);
  }
}
