/*
 * Walks the journey planner screens end to end under Robolectric with native graphics. The flow
 * signs in, opens the planner from the map tab, picks origin and destination from suggestions,
 * chooses a journey, then opens its roadmap and guidance. An AppDriver holds the app, backend and
 * activities and does the waiting, and the planner's base URL is pointed at the backend before the
 * app launches. Views are found by resource id name, lists are read only after the main looper has
 * run, and a screenshot is taken at each stage.
 */
package group.flowbird.mpp.journey

import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.start.AppDriver
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The journey planner from the map: search between two places of the planner's stand-in, the journeys, a roadmap. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class JourneyPlannerFlowTest {

    /**
     * One driver per test instance: signedIn starts its backend, and close releases everything.
     */
    private val driver = AppDriver()

    @Before
    fun signedIn() {
        driver.startBackend()
        // Set before launch so the planner's calls reach the local backend.
        NavitiaJourneyPlanner.baseUrl = driver.backend.journeyPlannerUrl
        driver.signUp(USER, PASSWORD)
        // The device is online and stands downtown, by Grand Circus Park.
        val connectivity = driver.app.getSystemService(ConnectivityManager::class.java)
        // The shadow connectivity manager reports internet capability on the active network.
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )
        // A GPS fix stamped with the current time is simulated at those coordinates.
        shadowOf(driver.app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 42.3368; longitude = -83.0512; time = System.currentTimeMillis() }
        )
    }

    @After
    fun close() = driver.close()

    /**
     * Returns the first attached, visible fragment of type T, or null while none is shown.
     */
    private inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
        supportFragmentManager.fragments.firstOrNull { it is T && it.isVisible } as T?

    @Test
    fun mapOpensThePlannerWhoseJourneysLeadToARoadmap() {
        driver.launch()
        driver.signIn(driver.next() as LoginActivity, USER, PASSWORD)
        val main = driver.next() as MainActivity
        driver.waitFor("the map tab") { main.shown<ParkingMapFragment>() }
        driver.screenshot(main, "map")
        driver.click(main, "journeys_button")
        driver.waitFor("the planner") { main.shown<JourneysFragment>() }
        driver.screenshot(main, "planner")

        pick(main, "origin", "grand circus", "Grand Circus Park")
        // Once the origin has been picked, the destination search lists it as history before any
        // typing.
        pick(main, "destination", "institute", "Detroit Institute of Arts", history = "Grand Circus Park")
        // Only rows that carry a tag are taken as journeys.
        driver.waitFor("the journeys") { rows(main).firstOrNull { it.tag != null } }
        // The origin cleared by mistake comes back with the back button.
        driver.click(main, "text_view_journeys_origin")
        // The clear button inside the origin field empties it.
        driver.view<View>(main, "clearable_edit_text_journeys_origin")!!.findViewById<View>(
            main.resources.getIdentifier("image_view_clearable_edit_text_clear", "id", main.packageName)
        ).performClick()
        driver.click(main, "image_button_journeys_back")
        // After going back, the journeys list shows again with the origin restored.
        val journey = driver.waitFor("the journeys") { rows(main).firstOrNull { it.tag != null } }
        driver.screenshot(main, "journeys")
        journey.performClick()
        val roadmap = driver.waitFor("the roadmap") { main.shown<RoadmapFragment>() }
        driver.waitFor("the roadmap's journey") {
            // The roadmap's heading text starts with origin, arrow and destination, followed by a
            // line break.
            roadmap.requireView().texts().firstOrNull { it.startsWith("Grand Circus Park → Detroit Institute of Arts\n") }
        }
        driver.waitFor("the roadmap's steps, the last one to the museum") {
            // The last step reads like 8:05 AM, a dash, then an arrow to the museum, possibly
            // across several lines.
            roadmap.requireView().texts().lastOrNull { it.matches(Regex("\\d?\\d:\\d\\d [AP]M - .*→ Detroit Institute of Arts.*", RegexOption.DOT_MATCHES_ALL)) }
        }
        driver.screenshot(main, "roadmap")
        driver.click(main, "button_roadmap_guidance")
        val guidance = driver.waitFor("the guidance") { main.shown<GuidanceFragment>() }
        driver.waitFor("the guidance's times") {
            // The guidance needs a line holding a start and an end time, such as 8:05 AM - 8:40
            // AM.
            guidance.requireView().texts().firstOrNull { it.lines().any { line -> line.matches(Regex("\\d?\\d:\\d\\d [AP]M - \\d?\\d:\\d\\d [AP]M")) } }
        }
        driver.screenshot(main, "guidance")
    }

    /** Opens the [field] search (which lists the [history] place before anything is typed), types [text] and taps the suggestion named [name]. */
    private fun pick(main: MainActivity, field: String, text: String, name: String, history: String? = null) {
        // Tapping the field's text view opens its search.
        driver.click(main, "text_view_journeys_$field")
        history?.let { place -> driver.waitFor("$place in the history") { rows(main).firstOrNull { it.texts().contains(place) } } }
        val edit = driver.view<View>(main, "clearable_edit_text_journeys_$field")!!.findViewById<EditText>(
            main.resources.getIdentifier("edit_text_clearable_edit_text_input", "id", main.packageName)
        )
        edit.requestFocus() // what touching the field does
        edit.setText(text)
        // The suggestion row must hold a text exactly equal to the name.
        val row = driver.waitFor("the suggestion $name") { rows(main).firstOrNull { it.texts().any { t -> t == name } } }
        driver.screenshot(main, "search-$field")
        Thread.sleep(300) // every field's search of the typed text has gone out (200 ms after typing)
        driver.idle()
        row.performClick()
        // The field's text clears once the place is chosen. takeIf turns false into null, so the
        // wait goes on until then.
        driver.waitFor("$name chosen") { edit.text.isEmpty().takeIf { it } }
    }

    /** The rows the list shows, once a frame has passed (a list lays its rows out on the next frame). */
    private fun rows(main: MainActivity): List<View> {
        // Running 50 ms of main looper time carries out the layout work posted so far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return driver.view<RecyclerView>(main, "recycler_view_journeys_result")!!.children.toList()
    }

    /**
     * Collects the text of every TextView in depth-first order; other leaf views add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> children.flatMap { it.texts() }.toList()
        else -> emptyList()
    }

    /**
     * The sign-up in signedIn and the sign-in in the test use these same credentials.
     */
    private companion object {
        const val USER = "traveller@example.com"
        const val PASSWORD = "Secret-123"
    }
}
