/*
 * Supplies EditVehicleListViewModel objects to Dagger by pairing a vehicle repository provider
 * with a flowbird repository provider. get() takes one value from each, vehicle first, and builds
 * the view model through newInstance.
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
public final class EditVehicleListViewModel_Factory implements Factory<EditVehicleListViewModel> {
  public final Provider<VehicleRepository> vehicleRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * The providers are kept as given and reused on every get() call; both must be non-null, since
   * get() dereferences them without a check.
   */
  public EditVehicleListViewModel_Factory(Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public EditVehicleListViewModel get() {
    // An exception from either provider propagates out unchanged and no view model is created.
    return newInstance(vehicleRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static EditVehicleListViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new EditVehicleListViewModel_Factory(vehicleRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * Callable directly with ready repositories, bypassing the providers.
   */
  public static EditVehicleListViewModel newInstance(VehicleRepository vehicleRepository,
      FlowbirdRepository flowbirdRepository) {
    return new EditVehicleListViewModel(vehicleRepository, flowbirdRepository);
  }
}
