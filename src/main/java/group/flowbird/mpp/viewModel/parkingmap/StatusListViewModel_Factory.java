/*
 * Builds StatusListViewModel objects for Dagger. create() or the constructor keeps providers for a
 * FlowbirdRepository and a ParkingInteractor; get() resolves both, the repository first, and
 * passes them to newInstance, which calls the view model constructor directly.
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
public final class StatusListViewModel_Factory implements Factory<StatusListViewModel> {
  /**
   * Only read inside get(), so building the factory does not yet require a repository to exist.
   */
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<ParkingInteractor> parkingInteractorProvider;

  public StatusListViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public StatusListViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static StatusListViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    return new StatusListViewModel_Factory(flowbirdRepositoryProvider, parkingInteractorProvider);
  }

  /**
   * Static and free of providers, so it also serves callers that already hold both dependencies.
   */
  public static StatusListViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkingInteractor parkingInteractor) {
    return new StatusListViewModel(flowbirdRepository, parkingInteractor);
  }
}
