/*
 * Creates ProductOrderListViewModel objects for Dagger from a single cart repository provider.
 * get() queries that provider once per call and hands the result to newInstance, and so to the
 * view model constructor.
 */
package group.flowbird.mpp.viewModel.product_order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.repository.product_order.CartRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductOrderListViewModel_Factory implements Factory<ProductOrderListViewModel> {
  public final Provider<CartRepository> cartRepositoryProvider;

  public ProductOrderListViewModel_Factory(Provider<CartRepository> cartRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public ProductOrderListViewModel get() {
    // Each call builds a new view model; whether the repository is shared between them depends on
    // what the provider returns.
    return newInstance(cartRepositoryProvider.get());
  }

  public static ProductOrderListViewModel_Factory create(
      Provider<CartRepository> cartRepositoryProvider) {
    return new ProductOrderListViewModel_Factory(cartRepositoryProvider);
  }

  public static ProductOrderListViewModel newInstance(CartRepository cartRepository) {
    return new ProductOrderListViewModel(cartRepository);
  }
}
