package group.flowbird.mpp.start

import android.app.Activity
import android.net.Uri
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.CongratulationsActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.ParkingMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start path through the app's own screens (launcher, login, main), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    private val driver = AppDriver()

    @Before
    fun signedUp() {
        driver.startBackend()
        driver.signUp(USER, PASSWORD)
    }

    @After
    fun close() = driver.close()

    /** From the launcher to the login screen, where the e-mail and [password] are sent. */
    private fun signIn(password: String): LoginActivity {
        driver.launch()
        // The launcher must hand over to the login screen; any other screen fails the cast.
        val login = driver.next() as LoginActivity
        driver.signIn(login, USER, password)
        return login
    }

    @Test
    fun registeredUserReachesTheMainScreenOnTheMapTab() {
        signIn(PASSWORD)
        val main = driver.next() as MainActivity
        // Passes only once a visible ParkingMapFragment is attached, so the map tab must be the
        // one shown first.
        driver.waitFor("the map tab") { main.supportFragmentManager.fragments.firstOrNull { it is ParkingMapFragment && it.isVisible } }
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStaysOnLogin() {
        val login = signIn("Wrong-456")
        val message = driver.waitFor("the error popup") { driver.shownDialogText() }
        // The popup must show the translated 401 message.
        assertEquals(login.getTranslatedString(R.string.error_message_401), message)
        // With a wrong password, no further activity may have been started.
        assertNull(shadowOf(driver.app).nextStartedActivity)
        assertFalse(login.isFinishing)
    }

    @Test
    fun verificationLinkReachesTheCongratulationsScreen() {
        signIn(PASSWORD)
        driver.next() as MainActivity
        val host = driver.app.getString(R.string.deep_link_host)
        driver.launch(Uri.parse("https://$host/verification?token=${driver.backend.verificationToken(USER)}"))
        val screen: Activity = driver.next()
        assertEquals(CongratulationsActivity::class.java, screen.javaClass)
        assertNull("the server took the token", driver.backend.verificationToken(USER))
    }

    @Test
    fun mapLinkWithoutCoordinatesOpensTheLoginScreen() {
        val host = driver.app.getString(R.string.deep_link_host)
        // The lat and lon parameters are present but empty.
        driver.launch(Uri.parse("https://$host/?lat=&lon=&zoom=15"))
        assertEquals(LoginActivity::class.java, driver.next().javaClass)
    }

    private companion object {
        const val USER = "driver@example.com"
        const val PASSWORD = "Secret-123"
    }
}
