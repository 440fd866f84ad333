/*
 * Supplies RegistrationViewModel objects to Dagger from five providers: FlowbirdRepository,
 * VehicleRepository, CredentialsKeeper, CountryRepository and DynamicUiParamsManager. The
 * constructor and create() only store the providers. get() asks each provider for a value and
 * passes the five values in a fixed order to the static newInstance, which calls the view model
 * constructor. newInstance can also build a view model directly from ready dependencies.
 */
package group.flowbird.mpp.fragments.registration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.repository.VehicleRepository;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

/**
 * The scope metadata is empty, so the factory adds no scope of its own, and each get() constructs
 * a new view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<VehicleRepository> vehicleRepositoryProvider;

  public final Provider<CredentialsKeeper> credentialsKeeperProvider;

  public final Provider<CountryRepository> countryRepositoryProvider;

  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  /**
   * Keep the parameter order aligned across this constructor, create(), get() and newInstance. All
   * five dependency types differ, so swapping two of them fails to compile rather than wiring the
   * wrong value.
   */
  public RegistrationViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.credentialsKeeperProvider = credentialsKeeperProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Providers are queried left to right: flowbird, vehicle, credentials, country, then UI
    // params. If one throws, the later providers are not called and no view model is built.
    return newInstance(flowbirdRepositoryProvider.get(), vehicleRepositoryProvider.get(), credentialsKeeperProvider.get(), countryRepositoryProvider.get(), dynamicUiParamsManagerProvider.get());
  }

  public static RegistrationViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new RegistrationViewModel_Factory(flowbirdRepositoryProvider, vehicleRepositoryProvider, credentialsKeeperProvider, countryRepositoryProvider, dynamicUiParamsManagerProvider);
  }

  public static RegistrationViewModel newInstance(FlowbirdRepository flowbirdRepository,
      VehicleRepository vehicleRepository, CredentialsKeeper credentialsKeeper,
      CountryRepository countryRepository, DynamicUiParamsManager dynamicUiParamsManager) {
    return new RegistrationViewModel(flowbirdRepository, vehicleRepository, credentialsKeeper, countryRepository, dynamicUiParamsManager);
  }
}
