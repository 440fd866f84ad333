/*
 * Builds ParkingRepositoryImpl objects from two mapper providers held in final fields. get takes
 * one ParkingOptionsMapper and then one TariffGeneralInfoMapper, in that order, and passes them to
 * newInstance, which calls the constructor. create is a static shorthand for the constructor. The
 * factory caches nothing, so each get call yields a new repository.
 */
package group.flowbird.mpp.parking.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.parking.data.repository.mapper.ParkingOptionsMapper;
import group.flowbird.mpp.parking.data.repository.mapper.TariffGeneralInfoMapper;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingRepositoryImpl_Factory implements Factory<ParkingRepositoryImpl> {
  public final Provider<ParkingOptionsMapper> parkingOptionsMapperProvider;

  public final Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider;

  public ParkingRepositoryImpl_Factory(Provider<ParkingOptionsMapper> parkingOptionsMapperProvider,
      Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider) {
    this.parkingOptionsMapperProvider = parkingOptionsMapperProvider;
    this.tariffGeneralInfoMapperProvider = tariffGeneralInfoMapperProvider;
  }

  @Override
  public ParkingRepositoryImpl get() {
    // The order of the providers here matches the constructor's parameter order. The providers are
    // read only here, not when the factory is built, so the mappers are resolved on each call.
    return newInstance(parkingOptionsMapperProvider.get(), tariffGeneralInfoMapperProvider.get());
  }

  public static ParkingRepositoryImpl_Factory create(
      Provider<ParkingOptionsMapper> parkingOptionsMapperProvider,
      Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider) {
    return new ParkingRepositoryImpl_Factory(parkingOptionsMapperProvider, tariffGeneralInfoMapperProvider);
  }

  public static ParkingRepositoryImpl newInstance(ParkingOptionsMapper parkingOptionsMapper,
      TariffGeneralInfoMapper tariffGeneralInfoMapper) {
    return new ParkingRepositoryImpl(parkingOptionsMapper, tariffGeneralInfoMapper);
  }
}
