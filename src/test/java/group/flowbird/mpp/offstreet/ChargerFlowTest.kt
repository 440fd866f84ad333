package group.flowbird.mpp.offstreet

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.EvCircularPaymentFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.start.AppDriver
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 13: a charger's marker on the map -> the charging screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChargerFlowTest {

    private val driver = AppDriver()

    @Before
    fun start() = driver.startBackend()

    @After
    fun close() = driver.close()

    @Test
    fun chargerMarkerOpensTheChargingScreen() {
        deviceAt(CHARGER_LAT, CHARGER_LNG)
        val main = driver.signedInCustomer(USER) {
            Rest.addVehicle(USER, IdentifiedVehicle(0, "Car", PLATE, "US", null, "car"))
        }
        val map = main.visible<ParkingMapFragment>()!!
        val charging = driver.waitFor("the charger's screen") {
            map.viewModel.googleMapsObjects.value?.filterIsInstance<Pos>()?.firstOrNull { it.posNumber == "E1" }?.let { tapMarker(main, map, it) }
            main.visible<EvCircularPaymentFragment>()
        }
        driver.screenshot(main, "charger")
        assertTrue(charging.isResumed)
    }

    private fun deviceAt(latitude: Double, longitude: Double) {
        val manager = driver.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = System.currentTimeMillis()
        })
    }

    /** A finger's tap on the marker of [pos], at the point where the map's camera puts it. */
    private fun tapMarker(main: MainActivity, map: ParkingMapFragment, pos: Pos) {
        val view = driver.view<View>(main, "map_view")!!
        val camera = map.googleMapHelper.currentCameraPosition!!
        val world = 256.0 * view.resources.displayMetrics.density * Math.pow(2.0, camera.zoom.toDouble())
        fun x(lng: Double) = (lng + 180) / 360
        fun y(lat: Double) = Math.sin(Math.toRadians(lat)).let { 0.5 - Math.log((1 + it) / (1 - it)) / (4 * Math.PI) }
        val px = ((x(pos.longitude) - x(camera.target.longitude)) * world + view.width / 2.0).toFloat()
        val py = ((y(pos.latitude) - y(camera.target.latitude)) * world + view.height / 2.0).toFloat()
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, px, py, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, px, py, 0))
        driver.idle()
    }

    /** A call to the stand-in as the customer, beside the app's own sign-in. */
    private fun <T> asCustomer(call: suspend () -> T): T = runBlocking { asCustomer(USER, "Secret-123", call) }

    private companion object {
        const val USER = "charger@example.com"
        const val PLATE = "MN456CD"
        const val CHARGER_LAT = 44.9795
        const val CHARGER_LNG = -93.2690
    }
}
