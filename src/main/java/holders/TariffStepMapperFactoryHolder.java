package holders;

import group.flowbird.mpp.parking.data.repository.mapper.TariffStepMapper_Factory;

/** Holds the single instance of a factory that takes no dependencies. */
public final class TariffStepMapperFactoryHolder {
  public static final TariffStepMapper_Factory INSTANCE = new TariffStepMapper_Factory();
}
