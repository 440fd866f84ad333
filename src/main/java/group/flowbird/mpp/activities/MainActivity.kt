/*
 * The main screen activity builds its bottom navigation tabs from feature flags and, on each tab
 * click, swaps the matching fragment into the content container, looked up by the fragment's
 * canonical class name. On first creation it copies the customer's vehicles from the server into
 * the local database. On recreation it restores a pending order confirmation that
 * onSaveInstanceState wrote under the same bundle key. After creation, if the customer's
 * third-party email changed, checkOldEmail asks the server about the old address and then either
 * updates the customer's email, which also refreshes the stored login, or shows an alert the user
 * can turn off.
 */
package group.flowbird.mpp.activities

import group.flowbird.mpp.R
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.garlato.navitia.sdk.ui.journey.core.JourneyEnvironment
import group.flowbird.mpp.fragments.MySessionsFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.events.EventsViewPagerFragment
import group.flowbird.mpp.fragments.more.FineSearchFragment
import group.flowbird.mpp.journey.NavitiaJourneyPlanner
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toLocalVehicle
import group.flowbird.mpp.model.viewModels.BottomNavigationItem
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.views.PopupWithCheckbox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.MainActivitySetter
import group.flowbird.transit.fragment.viewpager.TransitFragment
import group.flowbird.transit.utils.isTransitFeatureEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import java.io.IOException

class MainActivity : NoTitleActivity() {

    var blockedUserAlertShown = false
    var blockedInvoiceAlertShown = false

    var navitiaJourneyPlanner: NavitiaJourneyPlanner? = null

    /**
     * Evaluated once when the instance is constructed, so later changes to the favourite country
     * or the flags only show up in a new activity instance; with no favourite country the value is
     * false.
     */
    private val reservationAvailable = getUserFavouriteCountry(flowbirdRepository.accountRepository)?.let {
        it.isReservationAvailable() && uiParams.isReservationEnabled
    } ?: false

    /**
     * Sends a HEAD-style customer request for the old email through safeApiCall, with the progress
     * bar bound to the launched job; the result decides whether to migrate the email or warn the
     * user.
     */
    private fun checkOldEmail(oldEmail: String) {
        // The alert opt-out is kept in this private preferences file, not in the app preferences
        // used by isTransitTabEnabled.
        val prefs = this.getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE)
        ProgressBarJobUtils.manageProgressbarVisibility(
            job = lifecycleScope.launch {
                when (val response = BaseRepository.safeApiCall { Rest.headCustomerSuspend(oldEmail) }) {
                    is HttpResult.Success -> {
                        // A 204 answer lets the customer's e-mail be updated; otherwise the old e-mail alert may be shown
                        if (response.code.toInt() == 204) {
                            updateCustomerEmail(oldEmail)
                        } else if (prefs != null && !prefs.getBoolean("dont_show_again_old_email", false)) {
                            val alertDialog = PopupWithCheckbox(this@MainActivity, uiParams, R.style.MyTimePickerTheme).apply {
                                setMessage(R.string.old_app_user_mail_alert_message)
                                setCheckBoxTitle(R.string.old_app_user_mail_alert_do_not_display_again)
                                // The checkbox state is saved only when OK is pressed, so ticking
                                // it and confirming suppresses this alert on every later start.
                                setPositiveButton(R.string.button_alert_ok_title) { di: DialogInterface, _: Int ->
                                    prefs.edit()?.putBoolean("dont_show_again_old_email", isChecked())?.apply()
                                    di.dismiss()
                                }
                            }
                            alertDialog.show()
                        }
                    }
                    is HttpResult.Error -> {
                        // Error responses skip both the email update and the alert and go to the
                        // shared error handler.
                        onUnSuccessResponse(response.parkeonApiError)
                    }
                }
            }, isError = false, onErrorMessage = null)
    }

    /**
     * The transit tab needs both the account-level feature check and the "transit_tab_enabled"
     * preference, which defaults to false when unset.
     */
    private fun isTransitTabEnabled(): Boolean {
        return isTransitFeatureEnabled(flowbirdRepository.accountRepository, uiParams)
                && SharedPreferencesManager.getInstance().mAppPrefs.getBoolean("transit_tab_enabled", false)
    }

    /**
     * Reuses a fragment already registered under the tag, or else builds one from the tag and
     * bottomNavBundle; a null or empty tag, or a finishing activity, leaves only the keyboard
     * hidden.
     */
    private fun showFragment(tag: String?) {
        hideSoftKeyboard()

        if (tag.isNotNullOrEmpty() && !isActivityFinishingOrDestroyed()) {
            var frag = supportFragmentManager.findFragmentByTag(tag)

            if (frag == null) {
                frag = getFragment(tag!!, bottomNavBundle)
            }

            val ft = supportFragmentManager.beginTransaction()
            ft.replace(CONTENT_FRAGMENT_CONTAINER, frag!!, tag)
            // Allowing state loss stops a tab switch made after onSaveInstanceState from throwing,
            // at the cost that the switch may not survive recreation.
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * When parking is disabled the map tab is absent, so the transit tab becomes the default and
     * the ongoing-sessions target.
     */
    override fun getDefaultNavigationItemId(): Int {
        return if (uiParams.isParkingEnabled) R.id.home else R.id.menu_transit
    }

    override fun getOngoingsNavigationItemId(): Int {
        return if (uiParams.isParkingEnabled) R.id.active_sessions_nav else R.id.menu_transit
    }

    /**
     * Each tab id maps to a fragment tag equal to that fragment's canonical class name; an id
     * missing from this mapping throws instead of being ignored.
     */
    override fun getOnNavigationItemSelectedListener(): CustomBottomNavigationView.OnItemClickListener {
         return object : CustomBottomNavigationView.OnItemClickListener {
            override fun onItemClicked(item: CustomBottomNavigationView.Item): Boolean {
                when (item.id) {
                    R.id.home -> showFragment(ParkingMapFragment::class.java.canonicalName)
                    R.id.active_sessions_nav  -> showFragment(MySessionsFragment::class.java.canonicalName)
                    R.id.menu_transit  -> showFragment(TransitFragment::class.java.canonicalName)
                    R.id.events      -> showFragment(EventsViewPagerFragment::class.java.canonicalName)
                    R.id.fine_search -> showFragment(FineSearchFragment::class.java.canonicalName)
                    R.id.account_nav -> {
                        trackEvent(getString(R.string.analytics_elements_accounts_activity_event_account), null)
                        showFragment(AccountListFragment::class.java.canonicalName)
                    }
                    else -> throw IllegalStateException("Unknown bottom navigation item")
                }
                // The bundle is cleared after every click, so its arguments reach at most the
                // first fragment that showFragment creates.
                bottomNavBundle = null

                return true
            }
        }
    }

    /**
     * Tabs are added in a fixed order: map, ongoing sessions, transit, events, fines, account. For
     * example, with parking off, transit on and no reservation, the list is [transit, account].
     */
    override fun initBottomNavigationItemList(): List<BottomNavigationItem> {
        val bottomNavigationItemList = ArrayList<BottomNavigationItem>()

        if (uiParams.isParkingEnabled) {
            bottomNavigationItemList.add(BottomNavigationItem(
                R.id.home,
                getTranslatedString(R.string.map_title_main),
                intArrayOf(R.drawable.vector_svg_img_nav_map_selected, R.drawable.vector_svg_img_nav_map_unselected)
            ))
            bottomNavigationItemList.add(BottomNavigationItem(
                R.id.active_sessions_nav,
                getTranslatedString(R.string.ongoings),
                intArrayOf(R.drawable.vector_svg_ongoing_available, R.drawable.vector_svg_ongoing_available_selected)
            ))
        }

        if (isTransitTabEnabled()) {
            bottomNavigationItemList.add(BottomNavigationItem(
                R.id.menu_transit,
                getTranslatedString(R.string.transit_navigation_item),
                intArrayOf(R.drawable.vector_sbb_transit_off, R.drawable.vector_sbb_transit_on)
            ))
        }

        if (isReservationAvailable()) {
            bottomNavigationItemList.add(BottomNavigationItem(
                R.id.events,
                getTranslatedString(R.string.reservation_label_main),
                intArrayOf(R.drawable.vector_svg_img_nav_event_selected, R.drawable.vector_svg_img_nav_event_unselected)
            ))
        }

        // The fines tab requires parking as well as isFpsActive, so it never appears without the
        // map tab.
        if (uiParams.isParkingEnabled && isFpsActive()) {
            bottomNavigationItemList.add(BottomNavigationItem(
                R.id.fine_search,
                getTranslatedString(R.string.fines_finesearch_tab_title),
                intArrayOf(R.drawable.vector_svg_img_fine_selected, R.drawable.vector_svg_img_fine_unselected)
            ))
        }

        // The account tab is added unconditionally, so the list is never empty.
        bottomNavigationItemList.add(BottomNavigationItem(
            R.id.account_nav,
            getTranslatedString(R.string.account_main),
            intArrayOf(R.drawable.vector_svg_img_nav_account_selected, R.drawable.vector_svg_img_nav_account_unselected)
        ))

        return bottomNavigationItemList
    }

    /**
     * Sends two analytics events for one email change: a screen/action/label event and a screen
     * event with the newEmail tag.
     */
    private fun trackEmailUpdate() {
        val screenName = getString(R.string.analytics_elements_user_updated_email_screen)
        val action = getString(R.string.analytics_elements_user_updated_email_action)
        val label = getString(R.string.analytics_elements_user_updated_email_label)
        trackEvent(screenName,
            action,
            label
        )
        trackEvent(
            getString(R.string.analytics_screen_user_exclamation_updated_email),
            getString(R.string.ABTasty_tag_newEmail_screenName)
        )
    }

    /**
     * Does nothing when there is no current customer; otherwise the email is set on the customer
     * object, which is sent to the server before the response is handled.
     */
    fun updateCustomerEmail(email : String){
        flowbirdRepository.accountRepository.getCurrentCustomer()?.let { currentCustomer ->
            currentCustomer.updateEmail(email)
            ProgressBarJobUtils.manageProgressbarVisibility(
                job = lifecycleScope.launch {
                    when (val response = BaseRepository.safeApiCall { Rest.updateEmailCustomer(currentCustomer) }) {
                        is HttpResult.Success -> {
                            response.data?.let {
                                // The server's copy of the customer replaces the repository's
                                // current customer.
                                flowbirdRepository.accountRepository.currentCustomer = it
                                credentialsKeeper.getLogin()?.let { credentialsEmail ->
                                    if (ParkeonUtils.isCorrectEmail(credentialsEmail)) {
                                        it.getEmail()?.let { mppEmail ->
                                            credentialsKeeper.saveLogin(mppEmail)
                                            credentialsKeeper.saveFingerprintPassword(null)
                                        }
                                    }
                                }
                                // Analytics fire only when the success response carries a customer
                                // body.
                                trackEmailUpdate()
                            }
                        }
                        is HttpResult.Error -> {
                            onUnSuccessResponse(response.parkeonApiError)
                        }
                    }
                }, isError = false, onErrorMessage = null
            )
        }
    }

    private fun syncVehicles() {
        // Runs on the IO dispatcher because it does a blocking network call and database writes.
        lifecycleScope.launch(Dispatchers.IO) {
            flowbirdRepository.accountRepository.getCurrentCustomer()?.login?.let { login ->
                val response: Response<List<IdentifiedVehicle>>? = try {
                    Rest.getVehicles(login, 1)
                } catch (e: IOException) {
                    null
                }

                if (response?.isSuccessful == true) {
                    response.body()?.let { vehiclesFromAPI ->
                        val vehicles = vehiclesFromAPI.map { it.toLocalVehicle() }
                        flowbirdDBRepository.vehicleDao.insertAll(vehicles)
                    }
                }
            }

            // Runs even when there is no customer or the download failed, so favourites are
            // initialised from whatever vehicles are already stored.
            flowbirdDBRepository.vehicleDao.initFavorite()
        }
    }

    override fun isReservationAvailable(): Boolean {
        return reservationAvailable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (uiParams.isNavitaFeatureEnabled) {
            navitiaJourneyPlanner = NavitiaJourneyPlanner(this, JourneyEnvironment.PROD)
        }

        // Vehicles are synced only on a fresh start, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            syncVehicles()
        }

        savedInstanceState?.let {
            // A confirmation already held in memory takes precedence over the saved copy.
            if (flowbirdRepository.accountRepository.getOrderConfirmation() == null) {
                savedInstanceState.getParcelable<ConfirmationModel>("com.parkeon-mpp.androidapp.order.confirmation")?.let { confirmation ->
                    flowbirdRepository.accountRepository.orderConfirmation = confirmation
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        setIntent(intent) // getIntent() then returns the latest intent
        super.onNewIntent(intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Applied in onPostCreate, after onCreate has finished setting up the activity.
        MainActivitySetter().setParams(this, uiParams)

        flowbirdRepository.accountRepository.getCurrentCustomer()?.mpp?.let {
            // Compared with true because the flag is nullable, so null counts as unchanged.
            if (it.isThirdPartyEmailChanged() == true) {
                it.getThirdPartyChangedEmail()?.let { oldEmail -> checkOldEmail(oldEmail) }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super under the key that onCreate reads back.
        flowbirdRepository.accountRepository.getOrderConfirmation()?.let { outState.putParcelable("com.parkeon-mpp.androidapp.order.confirmation", it) }
        super.onSaveInstanceState(outState)
    }
}
