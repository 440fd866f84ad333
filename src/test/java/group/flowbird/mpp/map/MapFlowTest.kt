package group.flowbird.mpp.map

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The parking map's jobs from the launcher, against the backend stand-in, with the device in the demo city. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapFlowTest {

    private val driver = AppDriver()

    @Before
    fun signedUp() {
        driver.startBackend()
        driver.signUp(USER, PASSWORD)
        val manager = driver.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 44.9700
            longitude = -93.2660
            time = System.currentTimeMillis()
        })
    }

    @After
    fun close() = driver.close()

    private fun openMap(): Pair<MainActivity, ParkingMapFragment> {
        driver.launch()
        val login = driver.next() as LoginActivity
        driver.signIn(login, USER, PASSWORD)
        val main = driver.next() as MainActivity
        val map = driver.waitFor("the map tab") {
            main.supportFragmentManager.fragments.firstOrNull { it is ParkingMapFragment && it.isVisible } as ParkingMapFragment?
        }
        return main to map
    }

    /** A finger's drag across the map view by (dx, dy) pixels. */
    private fun drag(view: View, dx: Float, dy: Float) {
        val x = view.width / 2f
        val y = view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..4) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x + dx * step / 4, y + dy * step / 4, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
        driver.idle()
    }

    private fun shownZones(map: ParkingMapFragment): List<String>? =
        map.viewModel.googleMapsObjects.value?.filterIsInstance<Pos>()?.mapNotNull { it.posNumber }

    @Test
    fun browsePanningLoadsTheZonesOfTheVisibleArea() {
        val (main, map) = openMap()
        assertEquals(emptyList<String>(), driver.waitFor("the area around the device") { shownZones(map) })
        drag(driver.view<View>(main, "map_view")!!, 0f, 300f)
        assertTrue("201" in driver.waitFor("the zone north of the device") { shownZones(map)?.takeIf { it.isNotEmpty() } })
        driver.screenshot(main, "map-zones")
    }

    private companion object {
        const val USER = "driver@example.com"
        const val PASSWORD = "Secret-123"
    }
}
