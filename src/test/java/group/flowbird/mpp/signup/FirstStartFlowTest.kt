/*
 * Robolectric tests that drive the app through its first start with AppDriver: choosing a country,
 * changing the language, onboarding and tutorials, accepting updated conditions, and pushes that
 * open particular screens. Each test starts the stub backend before it runs and closes the driver
 * afterwards. Within a test, features and UI parameters are set before launch(). Screens are then
 * taken in the order the app opens them, with next() or with opened() followed by start(). When a
 * screen was opened for a result, returnResult() hands its result back to the activity that asked
 * for it, and screenshots are taken along the way.
 */
package group.flowbird.mpp.signup

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.account.vehicle.EditVehicleFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import group.flowbird.mpp.activities.BaseOverlayTutorialActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.OnboardingActivity
import group.flowbird.mpp.activities.OverlayTutorialActivity
import group.flowbird.mpp.activities.TutorialActivityM1
import group.flowbird.mpp.activities.TutorialActivityM2
import group.flowbird.mpp.fragments.tutorial.ContinueToRegistrationFragment
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.activities.legal.ConditionAcceptanceActivity
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.start.AppDriver
import group.flowbird.mpp.utils.getParkeonSharedPreference
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Jobs 4, 5 and 32: what the first start, the brand's first-start rules, the server and a push open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstStartFlowTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own driver.
     */
    private val driver = AppDriver()

    @Before
    fun start() = driver.startBackend()

    @After
    fun close() = driver.close()

    private fun button(activity: Activity, text: String): Button =
        driver.waitFor("the $text button") { findView<Button>(activity.window.decorView) { it.text.toString() == text } }

    @Test
    fun firstStartWithoutCountryAsksForOneAndItsPhoneFormatApplies() {
        // The customer's login is the international form of the number, so the sign-in below with
        // a national number only works if the chosen country's format turns one into the other.
        runBlocking { Rest.createCustomer(CustomerModel(login = US_PHONE, password = PASSWORD, person = PersonModel(telephone = US_PHONE))) }
        // The feature is enabled before launch so the first start opens country selection.
        driver.features("FavouriteCountrySelectionFeature")
        driver.launch()
        val countries = driver.next() as CountrySelectionActivity
        // The device's country (United States) is offered first.
        val offer = driver.waitFor("the country offer") { driver.shownDialog() as? AlertDialog }
        driver.screenshot(countries, "country-offer")
        // Accepting the offer chooses the United States and moves on to sign-in.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val login = driver.start(driver.opened(LoginActivity::class.java)) as LoginActivity
        // The choice is stored in the app's preferences as the country code under this key.
        assertEquals("US", login.getParkeonSharedPreference().getString("com.parkeon-mpp.androidapp.favourite_country", null))
        // A national number of the chosen country is understood as one.
        driver.signIn(login, "(612) 555-0123", PASSWORD)
        // Reaching the main screen shows the national number matched the account.
        driver.next() as MainActivity
    }

    @Test
    fun languagePickedInTheAccountAppliesToTheApp() {
        driver.signUp(USER, PASSWORD)
        driver.launch()
        driver.signIn(driver.next(), USER, PASSWORD)
        val main = driver.next() as MainActivity
        // Waits until the view can be found by its resource name.
        val navigation: ViewGroup = driver.waitFor("the bottom navigation") { driver.view(main, "bottom_navigation_view") }
        driver.waitFor("the map tab") { main.supportFragmentManager.fragments.firstOrNull { it is ParkingMapFragment && it.isVisible } }
        // Taps the last tab of the bottom navigation. The next step expects that tab to show the
        // account header.
        navigation.getChildAt(navigation.childCount - 1).performClick()
        driver.waitFor("the account header") { driver.view<View>(main, "header_account_container")?.takeIf { it.isShown } }.performClick()
        // Lets the header's click run its work before the language row is searched for.
        driver.idle()
        driver.waitFor("the language row") { findView<View>(main.window.decorView) { it.id == group.flowbird.mpp.R.id.language_selection_data_layout } }.performClick()
        // The language row opens another activity. Its intent is kept so the result can go back to
        // main.
        val request = driver.nextIntent()
        val languages = driver.start(request)
        driver.pickRow(languages, "Français")
        driver.returnResult(languages, main, request)
        // main finishing after the result shows that it restarts itself.
        assertEquals("the screen restarts in the new language", true, main.isFinishing)
        val again = driver.next() as MainActivity
        // The restarted screen's first locale is French.
        assertEquals("fr", again.resources.configuration.locales[0].language)
        driver.screenshot(again, "language-fr")
    }

    @Test
    fun onboardingOnFirstStartLeadsToTheTutorials() {
        driver.features("OnboardingFeature", "OccupancyFeature")
        driver.launch()
        driver.next() as LoginActivity
        val onboarding = driver.next() as OnboardingActivity
        val pager = onboarding.findViewById<ViewPager>(group.flowbird.mpp.R.id.vp)
        // Moves to the third page, where option_visa is found.
        pager.currentItem = 2
        driver.idle()
        driver.screenshot(onboarding, "onboarding-options")
        driver.click(onboarding, "option_visa")
        val tutorial = driver.start(driver.opened(TutorialActivityM1::class.java)) as TutorialActivityM1
        tutorial.findViewById<ViewPager>(group.flowbird.mpp.R.id.vp).currentItem = 2
        driver.screenshot(tutorial, "tutorial-m1")
        // A second launch checks that onboarding is not repeated.
        driver.launch()
        driver.opened(LoginActivity::class.java)
        driver.idle()
        // Drains every activity started so far until none is left and keeps only onboarding
        // starts. An empty list means the second launch did not open onboarding.
        assertEquals("the onboarding shows once", emptyList<String>(),
            generateSequence { shadowOf(driver.app).nextStartedActivity }.mapNotNull { it.component?.className }.filter { it == OnboardingActivity::class.java.name }.toList())
    }

    @Test
    fun pCardTutorialEndsOnItsLastSlideAndClosesTheOnboarding() {
        driver.features("OnboardingFeature", "OccupancyFeature")
        driver.launch()
        driver.next() as LoginActivity
        val onboarding = driver.next() as OnboardingActivity
        onboarding.findViewById<ViewPager>(group.flowbird.mpp.R.id.vp).currentItem = 2
        driver.idle()
        driver.click(onboarding, "option_pcard")
        val request = driver.opened(TutorialActivityM2::class.java)
        val tutorial = driver.start(request) as TutorialActivityM2
        // A swipe to the last slide, whose tap ends the tutorial.
        tutorial.findViewById<ViewPager>(group.flowbird.mpp.R.id.vp).setCurrentItem(1, false)
        driver.idle()
        driver.screenshot(tutorial, "tutorial-m2")
        // The last slide is a ContinueToRegistrationFragment, and a tap on its root view ends the
        // tutorial.
        val slide = tutorial.supportFragmentManager.fragments.first { it is ContinueToRegistrationFragment }
        slide.requireView().findViewById<View>(group.flowbird.mpp.R.id.root_view).performClick()
        // The tutorial's result goes back to onboarding, which must then finish.
        driver.returnResult(tutorial, onboarding, request)
        assertEquals(true, onboarding.isFinishing)
    }

    @Test
    fun tutorialOverlaysTheMapOnTheFirstSignIn() {
        driver.signUp(USER, PASSWORD)
        // Zone entry adds the tutorial's search page.
        driver.features("TutorialFeature", "ZoneEnterFeature")
        driver.launch()
        driver.signIn(driver.next(), USER, PASSWORD)
        val main = driver.next() as MainActivity
        // Advances the main looper by three seconds so work posted within that time runs before
        // the overlay is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val request = driver.opened(OverlayTutorialActivity::class.java)
        val overlay = driver.start(request) as OverlayTutorialActivity
        // Waits until the pager has an adapter, because the page count comes from it.
        val pager: ViewPager = driver.waitFor("the tutorial pages") { driver.view<ViewPager>(overlay, "viewPager")?.takeIf { it.adapter != null } }
        val pages = pager.adapter!!.count
        driver.screenshot(overlay, "overlay-tutorial-0")
        // Each tap on the right arrow moves forward one page, so the current item matches the loop
        // index. With 4 pages the loop makes 3 taps and checks items 1, 2 and 3.
        for (page in 1 until pages) {
            driver.click(overlay, "arrow_right")
            assertEquals(page, pager.currentItem)
            // Lets the page change settle before the screenshot.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            driver.screenshot(overlay, "overlay-tutorial-$page")
        }
        // The last page closes the tutorial with its button; on an earlier page "close" skips it.
        (pager.adapter as BaseOverlayTutorialActivity.TutorialAdapter).views.last().findViewById<View>(group.flowbird.mpp.R.id.button).performClick()
        assertEquals(true, overlay.isFinishing)
        // The same request is started again to check close from the first page.
        val again = driver.start(request) as OverlayTutorialActivity
        driver.click(again, "close")
        assertEquals(true, again.isFinishing)
    }

    @Test
    fun updatedConditionsAreAcceptedBeforeTheMainScreen() {
        driver.signUp(USER, PASSWORD)
        driver.features("UpdateLegalConsentFeature")
        driver.launch()
        val login = driver.next() as LoginActivity
        driver.signIn(login, USER, PASSWORD)
        val request = driver.opened(ConditionAcceptanceActivity::class.java)
        val conditions = driver.start(request) as ConditionAcceptanceActivity
        // Both consents are checked before continue is pressed.
        driver.check(conditions, "checkboxTerms")
        driver.check(conditions, "checkboxPrivatePolicy")
        driver.screenshot(conditions, "conditions")
        driver.click(conditions, "btnContinue")
        // The result goes back to the sign-in screen as a copy of the request.
        driver.returnResult(conditions, login, Intent(request))
        driver.opened(MainActivity::class.java)
        // The backend's customer record must now hold an accepted service condition.
        assertNotNull(driver.backend.customer(USER)?.getAsJsonObject("conditionsAccepted")?.get("serviceCondition"))
    }

    @Test
    fun countryListsOfferTheTopCountriesThenTheBuildsDeploymentCountries() {
        driver.features("FavouriteCountrySelectionFeature")
        val params = driver.uiParams()
        // Adds a top-countries list containing only France before launch. The first screen then
        // shows France and the other row.
        params.specificLists = params.specificLists + ("TopCountriesSelectorFeature" to arrayListOf("FR"))
        driver.launch()
        val countries = driver.next() as CountrySelectionActivity
        val other = countries.getString(group.flowbird.mpp.R.string.LOC_KEYWORD_OTHER)
        driver.screenshot(countries, "top-countries")
        assertEquals(listOf("France", other), rows(countries))
        driver.pickRow(countries, other)
        // The whole list offers the device's country first; the user declines the offer and picks from the list.
        driver.waitFor("the country offer") { driver.shownDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        driver.screenshot(countries, "all-countries")
        // The whole list is the trademark's deployment countries that this build keeps: a build with
        // a hardcoded park facility keeps only its default country.
        assertEquals(listOf("U", "United States"), rows(countries))
        driver.pickRow(countries, "United States")
        driver.start(driver.opened(LoginActivity::class.java))
        // Picking the United States from the full list stores its code as the favourite country.
        assertEquals("US", driver.app.getParkeonSharedPreference().getString("com.parkeon-mpp.androidapp.favourite_country", null))
    }

    /** The texts of the country list's rows, in order. */
    private fun rows(activity: Activity): List<String> {
        // Waits until the list has at least one row.
        val list = driver.waitFor("the country list") { driver.topList(activity).takeIf { it.childCount > 0 } }
        // For each row in order, takes the texts of its shown, non-empty TextViews in the order
        // allViews yields them, and joins them into one list.
        return (0 until list.childCount).flatMap { i -> allViews(list.getChildAt(i)).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }.toList() }
    }

    @Test
    fun pushForAStartedSessionOpensTheOngoingSessions() {
        driver.signUp(USER, PASSWORD)
        val main = signInFromPush(Bundle().apply { putString("category", "lprStart") })
        // The push category lprStart reaches the main screen as the open_session_active_screen
        // extra.
        assertEquals(true, main.intent.getBooleanExtra("open_session_active_screen", false))
        driver.waitFor("the ongoing sessions") {
            // Searches nested fragments as well, with isVisible telling the shown list apart from
            // one merely attached.
            allFragments(main.supportFragmentManager).firstOrNull { it is ActiveParkingListFragment && it.isVisible }
        }
        driver.screenshot(main, "push-sessions")
    }

    @Test
    fun pushForAStoppedSessionOpensTheHistory() {
        driver.signUp(USER, PASSWORD)
        val main = signInFromPush(Bundle().apply { putString("category", "lprStop") })
        driver.waitFor("the session history") {
            allFragments(main.supportFragmentManager).firstOrNull { it is HistoryListFragment && it.isResumed }
        }
        driver.screenshot(main, "push-history")
    }

    @Test
    fun pushNamingAVehicleOpensItsDetails() {
        driver.signUp(USER, PASSWORD)
        // Saves the login and password in the app's credentials keeper before the push launch.
        val keeper = (ApplicationParkeon.rootComponent as app.di.DaggerFlowbirdComponent).provideCredentialsKeeperProvider.get() as CredentialsKeeper
        keeper.saveLogin(USER)
        keeper.savePassword(PASSWORD)
        // Creates the vehicle through the backend, which returns it with the id that the push then
        // names.
        val vehicle = runBlocking { Rest.addVehicle(USER, IdentifiedVehicle(0, "Family car", "AB123CD", "FR", null, "CAR")) }.body()!!
        // The vehicle's id goes into the payload as text.
        val main = signInFromPush(Bundle().apply { putString("vehicle_id", vehicle.id.toString()) })
        val details = driver.waitFor("the vehicle's details") {
            allFragments(main.supportFragmentManager).firstOrNull { it is EditVehicleFragment && it.isResumed }?.view
        }
        driver.screenshot(main, "push-vehicle")
        // The details screen shows the plate of the vehicle named in the push.
        assertEquals("AB123CD", details.findViewById<TextInputLayout>(group.flowbird.mpp.R.id.plate_input_field).editText!!.text.toString())
    }

    /** The launcher opened by a push with [payload], the way the push SDK opens the app, then sign-in. */
    private fun signInFromPush(payload: Bundle): MainActivity {
        // The app's own launch intent, as a launcher would send it.
        val launcher = driver.app.packageManager.getLaunchIntentForPackage(driver.app.packageName)!!
        // The payload is attached under the batchPushPayload extra, and sign-in follows as on any
        // start.
        driver.start(launcher.putExtra("batchPushPayload", payload))
        driver.signIn(driver.next(), USER, PASSWORD)
        return driver.next() as MainActivity
    }

    private fun allFragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    private companion object {
        const val USER = "starter@example.com"
        const val PASSWORD = "Secret-123"
        /**
         * The international form of the national number "(612) 555-0123" used at sign-in.
         */
        const val US_PHONE = "+16125550123"
    }
}
