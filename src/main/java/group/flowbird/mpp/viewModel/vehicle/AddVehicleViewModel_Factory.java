/*
 * Produces AddVehicleViewModel instances for Dagger from three providers: vehicle repository,
 * flowbird repository and UI params manager. The constructor or create stores them once. Every
 * get() asks each provider for a value in that order and passes the three to newInstance, which
 * calls the view model constructor.
 */
package group.flowbird.mpp.viewModel.vehicle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.VehicleRepository;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

/**
 * Keeps no state besides the three providers, so a single factory can serve any number of get()
 * calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddVehicleViewModel_Factory implements Factory<AddVehicleViewModel> {
  public final Provider<VehicleRepository> vehicleRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  /**
   * All three providers must be non-null, because get() dereferences each without a check.
   */
  public AddVehicleViewModel_Factory(Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  @Override
  public AddVehicleViewModel get() {
    // Evaluation is left to right, so if any provider throws, the ones after it are skipped and no
    // view model is built.
    return newInstance(vehicleRepositoryProvider.get(), flowbirdRepositoryProvider.get(), dynamicUiParamsManagerProvider.get());
  }

  public static AddVehicleViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new AddVehicleViewModel_Factory(vehicleRepositoryProvider, flowbirdRepositoryProvider, dynamicUiParamsManagerProvider);
  }

  /**
   * Creates a new view model on each call.
   */
  public static AddVehicleViewModel newInstance(VehicleRepository vehicleRepository,
      FlowbirdRepository flowbirdRepository, DynamicUiParamsManager dynamicUiParamsManager) {
    return new AddVehicleViewModel(vehicleRepository, flowbirdRepository, dynamicUiParamsManager);
  }
}
