package group.flowbird.mpp.start

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command:
 * `mvn -B test -Dtest=StartApp -Dstart.user=me@example.com -Dstart.password=Secret-123`
 * Starts the backend stand-in, signs the user up, starts the launcher activity and follows the
 * screens (splash, country choice, login, conditions, main and each of its tabs), writing
 * target/screens/NN-<screen>.png and a "[start]" line per screen. Skipped without start.user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val user = System.getProperty("start.user")!!
        val password = System.getProperty("start.password")!!

        val driver = AppDriver()
        driver.startBackend()
        driver.signUp(user, password)

        // Screens are told apart by class name, so this runner compiles whatever part of the app is built.
        // The splash is shot as it first shows: once it moves on, its art is handed to the login screen.
        var current: Activity = driver.launch(settle = false)
        driver.screenshot(current, settle = false)
        var login: Activity? = null
        while (current.javaClass.simpleName != "MainActivity") {
            val intent = driver.nextIntent()
            val screen = driver.start(intent)
            driver.screenshot(screen)
            when (screen.javaClass.simpleName) {
                "CountrySelectionActivity" -> pickFirstCountry(driver, screen)
                "LoginActivity" -> if (login == null) {
                    login = screen
                    driver.signIn(screen, user, password)
                    driver.screenshot(screen, "LoginActivity-sent")
                }
                "ConditionAcceptanceActivity", "YBConditionAcceptanceActivity" -> {
                    driver.check(screen, "checkboxTerms")
                    driver.check(screen, "checkboxPrivatePolicy")
                    driver.click(screen, "btnContinue")
                    driver.returnResult(screen, login!!, intent)
                }
                "MainActivity" -> {}
                // Onboarding and other screens opened on the way are looked at and closed.
                else -> if (!screen.isFinishing) screen.finish()
            }
            current = screen
        }

        // Each tab of the bottom navigation in turn.
        val navigation: ViewGroup = driver.waitFor("the bottom navigation") { driver.view(current, "bottom_navigation_view") }
        for (index in 0 until navigation.childCount) {
            navigation.getChildAt(index).performClick()
            driver.screenshot(current, "MainActivity-tab${index + 1}")
        }
        driver.close()
    }

    companion object {
        /** Checked before Robolectric starts the app, so a plain `mvn test` skips the whole class. */
        @JvmStatic
        @BeforeClass
        fun userGiven() {
            assumeTrue("start.user and start.password name the user",
                System.getProperty("start.user") != null && System.getProperty("start.password") != null)
        }
    }

    /** The first country row of the picker (not a letter header). */
    private fun pickFirstCountry(driver: AppDriver, screen: Activity) {
        val list: RecyclerView = driver.waitFor("the country list") { driver.view(screen, "recyclerView") }
        val header = screen.resources.getIdentifier("item_header_country_list", "layout", screen.packageName)
        driver.waitFor("a country row") {
            (0 until list.childCount).map(list::getChildAt).firstOrNull { list.getChildViewHolder(it).itemViewType != header }
        }.performClick()
        driver.idle()
    }
}
