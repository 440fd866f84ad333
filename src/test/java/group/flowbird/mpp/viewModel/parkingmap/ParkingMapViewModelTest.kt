/*
 * Tests ParkingMapViewModel against the backend from startBackend: loading a zone by facility and
 * number, listing the zones in the visible map area, and starting to park in a zone. Flow results
 * are gathered with record, started before the call so the emission is caught. LiveData results
 * are polled with await.
 */
package group.flowbird.mpp.viewModel.parkingmap

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.startBackend
import group.flowbird.mpp.viewModel.Screen
import group.flowbird.mpp.viewModel.await
import group.flowbird.mpp.viewModel.record
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParkingMapViewModelTest {

    private val backend = startBackend()
    private val screen = Screen()
    /**
     * One view model per test instance, created before any test signs in.
     */
    private val map = screen.viewModel<ParkingMapViewModel>()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun deepLinkLoadsTheZoneOfAFacility() {
        val found = map.record(map.searchedPos)
        map.getPos("1", "102")
        assertEquals("102 Gare", await { found.firstOrNull() }.label)
    }

    @Test
    fun mapShowsTheZonesOfTheNearbyFacilitiesInsideTheVisibleArea() = runBlocking {
        val facilities = Rest.getParkFacilities().body()!!
        // Around the centre of the first facility; the second one is on another continent.
        val visible = LatLngBounds(LatLng(48.85, 2.34), LatLng(48.86, 2.36))
        // useClustering is false; only the Pos items among googleMapsObjects are compared, and
        // only zone 101 lies inside the bounds.
        map.getAllPoses(
            48.8566, 2.3522, visible, 1.0, "", "", 50, 2.5, null, null, "en",
            isReservationAvailable = false, parkFacilities = facilities, useClustering = false
        )
        val shown = await { map.googleMapsObjects.value }
        assertEquals(listOf("101"), shown.filterIsInstance<Pos>().map { it.posNumber })
    }

    @Test
    fun parkingInAZoneAsksForTheDurationOfAnOrderForTheVehicle() {
        screen.signedIn("pia@example.com")
        val results = map.record(map.parkingFlow)
        val zone = runBlocking { Rest.getPos(1, "101", null).body()!!.poses!!.single() }
        // initParking emits its next step on parkingFlow and also fills the repository's default
        // parking order for this vehicle.
        map.initParking(zone, IdentifiedVehicle(1, "Car", "AB123CD", "FR", null, "CAR"), null)
        // with the stepper (WheelStepperFeature) the time picker prices the order
        assertEquals(ParkingOrderResult.GoToSelectParkingTimeCircular(null), await { results.firstOrNull() })
        assertEquals("AB123CD", screen.accountRepository.defaultParkingOrder.vehiclePlate)
    }
}
