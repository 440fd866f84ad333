/*
 * Produces VehicleListViewModel objects for Dagger. Its two stored providers, vehicle repository
 * and flowbird repository, are each queried once per get() call, in that order. The results go to
 * newInstance, which calls the view model constructor.
 */
package group.flowbird.mpp.viewModel.vehicle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.VehicleRepository;

import javax.inject.Provider;

/**
 * Holds only the two providers, so one factory can serve any number of get() calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VehicleListViewModel_Factory implements Factory<VehicleListViewModel> {
  public final Provider<VehicleRepository> vehicleRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public VehicleListViewModel_Factory(Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public VehicleListViewModel get() {
    // A throw from the vehicle provider stops the flowbird provider from being called, and no view
    // model is built.
    return newInstance(vehicleRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static VehicleListViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new VehicleListViewModel_Factory(vehicleRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * Usable directly when both repositories are already available.
   */
  public static VehicleListViewModel newInstance(VehicleRepository vehicleRepository,
      FlowbirdRepository flowbirdRepository) {
    return new VehicleListViewModel(vehicleRepository, flowbirdRepository);
  }
}
