/*
 * Concrete park facility provider; all its behaviour comes from BaseParkFacilityProvider.
 */
package group.flowbird.mpp.utils

class ParkFacilityProvider : BaseParkFacilityProvider()
