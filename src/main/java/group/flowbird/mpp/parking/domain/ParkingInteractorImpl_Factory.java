/*
 * Creates ParkingInteractorImpl objects from five providers: a parking repository, a
 * FlowbirdRepository, a resource provider, a dynamic UI parameter manager and a park facility
 * provider. The constructor and create only store these in final fields. Nothing is resolved until
 * get, which calls each provider once, in field order, and forwards the results to newInstance. No
 * instance is cached, so every get builds a new interactor; whether its dependencies are shared
 * depends on how each provider is scoped.
 */
package group.flowbird.mpp.parking.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.data.repository.ParkingRepository;
import group.flowbird.mpp.providers.ResourceProvider;
import group.flowbird.mpp.utils.ParkFacilityProvider;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingInteractorImpl_Factory implements Factory<ParkingInteractorImpl> {
  // This field is typed as the ParkingRepository interface rather than ParkingRepositoryImpl. The
  // interactor therefore sees only the interface, and whatever implementation the provider is
  // bound to is what it receives.
  public final Provider<ParkingRepository> parkingRepositoryProvider;

  public final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public final Provider<ParkFacilityProvider> parkFacilityProviderProvider;

  public ParkingInteractorImpl_Factory(Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.parkFacilityProviderProvider = parkFacilityProviderProvider;
  }

  @Override
  public ParkingInteractorImpl get() {
    // The providers are read from left to right. If any get throws, the earlier dependencies have
    // already been resolved but no interactor is built.
    return newInstance(parkingRepositoryProvider.get(), flowbirdRepositoryProvider.get(), resourceProviderProvider.get(), dynamicUiParamsManagerProvider.get(), parkFacilityProviderProvider.get());
  }

  public static ParkingInteractorImpl_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider) {
    return new ParkingInteractorImpl_Factory(parkingRepositoryProvider, flowbirdRepositoryProvider, resourceProviderProvider, dynamicUiParamsManagerProvider, parkFacilityProviderProvider);
  }

  // Lets a caller that already holds all five dependencies build an interactor without providers.
  // The parameters must stay in the same order as the interactor's constructor.
  public static ParkingInteractorImpl newInstance(ParkingRepository parkingRepository,
      FlowbirdRepository flowbirdRepository, ResourceProvider resourceProvider,
      DynamicUiParamsManager dynamicUiParamsManager, ParkFacilityProvider parkFacilityProvider) {
    return new ParkingInteractorImpl(parkingRepository, flowbirdRepository, resourceProvider, dynamicUiParamsManager, parkFacilityProvider);
  }
}
