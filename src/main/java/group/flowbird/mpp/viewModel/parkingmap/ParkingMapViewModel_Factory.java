/*
 * Supplies ParkingMapViewModel objects to Dagger. Two providers, for a FlowbirdRepository and a
 * ParkingInteractor, are captured once; get() asks each for a value, the FlowbirdRepository first
 * by Java's left-to-right argument evaluation, and hands both to newInstance.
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
public final class ParkingMapViewModel_Factory implements Factory<ParkingMapViewModel> {
  /**
   * Final, so the factory always resolves from the provider it was built with and can't be
   * repointed later.
   */
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<ParkingInteractor> parkingInteractorProvider;

  public ParkingMapViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public ParkingMapViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static ParkingMapViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    return new ParkingMapViewModel_Factory(flowbirdRepositoryProvider, parkingInteractorProvider);
  }

  /**
   * Skips the providers entirely; get() relies on it, and it can be called directly when both
   * dependencies are already at hand.
   */
  public static ParkingMapViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkingInteractor parkingInteractor) {
    return new ParkingMapViewModel(flowbirdRepository, parkingInteractor);
  }
}
