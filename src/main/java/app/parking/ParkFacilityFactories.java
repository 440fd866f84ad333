/*
 * Holds one shared ParkFacilityMapper_Factory, created once when the class is initialized.
 */
package app.parking;

import group.flowbird.mpp.repository.parkFacility.ParkFacilityMapper_Factory;

public abstract class ParkFacilityFactories {
	public static final ParkFacilityMapper_Factory parkFacilityMapperFactory = new ParkFacilityMapper_Factory();
}
