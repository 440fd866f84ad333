/*
 * Produces ParkingEligibilityViewModel instances for Dagger. One provider for the cart repository
 * and one for the flowbird repository are stored once and reused. Every get() takes a value from
 * each, cart first, and passes both to newInstance, which calls the view model constructor.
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
public final class ParkingEligibilityViewModel_Factory implements Factory<ParkingEligibilityViewModel> {
  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Both providers must be non-null, because get() dereferences them without a check.
   */
  public ParkingEligibilityViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public ParkingEligibilityViewModel get() {
    // A throw from either provider propagates out of get() and no view model is created.
    return newInstance(cartRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static ParkingEligibilityViewModel_Factory create(
      Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new ParkingEligibilityViewModel_Factory(cartRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * Usable directly when both repositories are already at hand, bypassing the providers.
   */
  public static ParkingEligibilityViewModel newInstance(CartRepository cartRepository,
      FlowbirdRepository flowbirdRepository) {
    return new ParkingEligibilityViewModel(cartRepository, flowbirdRepository);
  }
}
