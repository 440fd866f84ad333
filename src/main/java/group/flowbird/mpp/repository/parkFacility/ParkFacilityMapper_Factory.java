/*
 * Supplies ParkFacilityMapper instances, which take no dependencies, so get() just calls the
 * no-argument constructor through newInstance.
 */
package group.flowbird.mpp.repository.parkFacility;

import app.parking.ParkFacilityFactories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ParkFacilityMapper_Factory implements Factory<ParkFacilityMapper> {
  @Override
  public ParkFacilityMapper get() {
    return newInstance();
  }

  public static ParkFacilityMapper_Factory create() {
    // Returns the object held in ParkFacilityFactories instead of constructing a new factory, so
    // every caller of create() shares that one object.
    return ParkFacilityFactories.parkFacilityMapperFactory;
  }

  public static ParkFacilityMapper newInstance() {
    return new ParkFacilityMapper();
  }

}
