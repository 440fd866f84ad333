/*
 * Constructs TariffStepMapper instances with no arguments. The factory holds no state, and each
 * get returns a new mapper.
 */
package group.flowbird.mpp.parking.data.repository.mapper;

import holders.TariffStepMapperFactoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TariffStepMapper_Factory implements Factory<TariffStepMapper> {
  @Override
  public TariffStepMapper get() {
    return newInstance();
  }

  public static TariffStepMapper_Factory create() {
    // Hands back the static INSTANCE from TariffStepMapperFactoryHolder, so repeated create calls
    // return that one object rather than building new factories.
    return TariffStepMapperFactoryHolder.INSTANCE;
  }

  public static TariffStepMapper newInstance() {
    return new TariffStepMapper();
  }
}
