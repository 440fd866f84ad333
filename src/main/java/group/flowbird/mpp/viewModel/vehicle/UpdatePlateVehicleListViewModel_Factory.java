/*
 * Creates UpdatePlateVehicleListViewModel instances for Dagger. A vehicle repository provider and
 * a flowbird repository provider are set once in the constructor. Each get() fetches a value from
 * each, in that order, and hands both to newInstance, which calls the view model constructor.
 */
package group.flowbird.mpp.viewModel.vehicle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.VehicleRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdatePlateVehicleListViewModel_Factory implements Factory<UpdatePlateVehicleListViewModel> {
  public final Provider<VehicleRepository> vehicleRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Both providers must be non-null, because get() calls them without a check.
   */
  public UpdatePlateVehicleListViewModel_Factory(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public UpdatePlateVehicleListViewModel get() {
    // The vehicle provider runs first; if it throws, the flowbird provider is not called.
    return newInstance(vehicleRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static UpdatePlateVehicleListViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new UpdatePlateVehicleListViewModel_Factory(vehicleRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * Builds a fresh view model on each call; nothing is cached.
   */
  public static UpdatePlateVehicleListViewModel newInstance(VehicleRepository vehicleRepository,
      FlowbirdRepository flowbirdRepository) {
    return new UpdatePlateVehicleListViewModel(vehicleRepository, flowbirdRepository);
  }
}
