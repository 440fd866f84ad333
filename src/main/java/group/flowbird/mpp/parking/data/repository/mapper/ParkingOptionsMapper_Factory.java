/*
 * Supplies new ParkingOptionsMapper instances, each built with a UserTypeMapper fetched from the
 * stored provider when get runs. newInstance lets a caller that already holds a UserTypeMapper
 * skip the provider.
 */
package group.flowbird.mpp.parking.data.repository.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingOptionsMapper_Factory implements Factory<ParkingOptionsMapper> {
  public final Provider<UserTypeMapper> userTypeMapperProvider;

  public ParkingOptionsMapper_Factory(Provider<UserTypeMapper> userTypeMapperProvider) {
    this.userTypeMapperProvider = userTypeMapperProvider;
  }

  @Override
  public ParkingOptionsMapper get() {
    // Nothing is cached, so two get calls create two mappers. They may still share a
    // UserTypeMapper if its provider is scoped.
    return newInstance(userTypeMapperProvider.get());
  }

  public static ParkingOptionsMapper_Factory create(
      Provider<UserTypeMapper> userTypeMapperProvider) {
    return new ParkingOptionsMapper_Factory(userTypeMapperProvider);
  }

  public static ParkingOptionsMapper newInstance(UserTypeMapper userTypeMapper) {
    return new ParkingOptionsMapper(userTypeMapper);
  }
}
