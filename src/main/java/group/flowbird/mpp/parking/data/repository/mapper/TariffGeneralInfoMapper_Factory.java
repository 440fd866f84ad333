/*
 * Creates TariffGeneralInfoMapper objects, each wired to a TariffStepMapper taken from the
 * provider stored at construction. get defers to newInstance, which can also be called directly
 * with a TariffStepMapper the caller already has. create is the static equivalent of the
 * constructor.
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
public final class TariffGeneralInfoMapper_Factory implements Factory<TariffGeneralInfoMapper> {
  public final Provider<TariffStepMapper> tariffStepMapperProvider;

  public TariffGeneralInfoMapper_Factory(Provider<TariffStepMapper> tariffStepMapperProvider) {
    this.tariffStepMapperProvider = tariffStepMapperProvider;
  }

  @Override
  public TariffGeneralInfoMapper get() {
    // The step mapper is requested on each call rather than once, which leaves its lifetime to the
    // provider's scope.
    return newInstance(tariffStepMapperProvider.get());
  }

  public static TariffGeneralInfoMapper_Factory create(
      Provider<TariffStepMapper> tariffStepMapperProvider) {
    return new TariffGeneralInfoMapper_Factory(tariffStepMapperProvider);
  }

  public static TariffGeneralInfoMapper newInstance(TariffStepMapper tariffStepMapper) {
    return new TariffGeneralInfoMapper(tariffStepMapper);
  }
}
