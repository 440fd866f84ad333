/*
 * Provides ProductListViewModel objects to Dagger from a FlowbirdRepository and a
 * ParkingInteractor. Both providers are stored untouched; each get() resolves them in that order
 * and calls newInstance, which forwards them to the view model constructor.
 */
package group.flowbird.mpp.viewModel.parkingmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.domain.ParkingInteractor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductListViewModel_Factory implements Factory<ProductListViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Shared by all view models this factory builds only if the provider itself hands back the same
   * interactor each time.
   */
  public final Provider<ParkingInteractor> parkingInteractorProvider;

  public ProductListViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public ProductListViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static ProductListViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    // Same effect as the public constructor; both forms store the providers without resolving
    // them.
    return new ProductListViewModel_Factory(flowbirdRepositoryProvider, parkingInteractorProvider);
  }

  public static ProductListViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkingInteractor parkingInteractor) {
    return new ProductListViewModel(flowbirdRepository, parkingInteractor);
  }
}
