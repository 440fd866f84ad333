/*
 * Builds AddPickVehicleListViewModel instances for Dagger. The vehicle repository and flowbird
 * repository providers are kept in final fields. Each get() fetches one value from each, vehicle
 * repository first, and passes them to newInstance, which calls the view model constructor.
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
public final class AddPickVehicleListViewModel_Factory implements Factory<AddPickVehicleListViewModel> {
  public final Provider<VehicleRepository> vehicleRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Both providers must be non-null, since get() calls them without a check.
   */
  public AddPickVehicleListViewModel_Factory(Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public AddPickVehicleListViewModel get() {
    // Because the vehicle provider is called first, an exception from it means the flowbird
    // provider is never called and nothing is built.
    return newInstance(vehicleRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static AddPickVehicleListViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new AddPickVehicleListViewModel_Factory(vehicleRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * Makes a new view model each call and can be used directly with ready repositories.
   */
  public static AddPickVehicleListViewModel newInstance(VehicleRepository vehicleRepository,
      FlowbirdRepository flowbirdRepository) {
    return new AddPickVehicleListViewModel(vehicleRepository, flowbirdRepository);
  }
}
