/*
 * Creates ParkingPayBySpaceViewModel objects for Dagger. The constructor or create() stores
 * providers for a FlowbirdRepository and a ParkingInteractor; get() pulls one value from each and
 * passes them through newInstance to the view model constructor, so no instance is cached and
 * every request yields a new view model.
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
public final class ParkingPayBySpaceViewModel_Factory implements Factory<ParkingPayBySpaceViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<ParkingInteractor> parkingInteractorProvider;

  public ParkingPayBySpaceViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public ParkingPayBySpaceViewModel get() {
    // A null provider stored earlier fails here with a NullPointerException, not at construction
    // time.
    return newInstance(flowbirdRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static ParkingPayBySpaceViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    return new ParkingPayBySpaceViewModel_Factory(flowbirdRepositoryProvider, parkingInteractorProvider);
  }

  /**
   * Argument order matches the constructor: repository first, interactor second.
   */
  public static ParkingPayBySpaceViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkingInteractor parkingInteractor) {
    return new ParkingPayBySpaceViewModel(flowbirdRepository, parkingInteractor);
  }
}
