/*
 * Base activity that hosts one content-fragment container and moves between screens by fragment
 * class name, either adding on top with a back-stack entry or replacing in place. It also applies
 * the white-branding `uiParams` to the toolbar, the search view and the status bar. Analytics
 * calls go to `faTrackManager` only while `uiParams.isAppAnalyticsEnabled` is set; otherwise they
 * do nothing. Lifecycle callbacks keep the `resumed` and `stopped` flags, so a stack clear
 * requested while the activity is not resumed waits until `onPostResume`. The class also signs the
 * user out to the login screen, opens store pages and runs the in-app rating prompt.
 */
package group.flowbird.mpp.activities

import android.app.TaskStackBuilder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.provider.FontsContractCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.analytics.AnalyticsInterface
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.extensions.onQueryTextChangedListener
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.WhitebrandingTypefaceSpan
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.first

abstract class AbstractActivity : UserLanguageSyncActivity(), AnalyticsInterface {
    /**
     * Instance field raised in onStart and lowered in onStop, so it counts only this activity's
     * own start/stop pairs and is not shared with other activities.
     */
    var appActivityCounter = 0
    /**
     * True from onPostResume until onPause. clearStackFragmentAllowStateLoss reads it to choose
     * between clearing now and deferring.
     */
    private var resumed = false
    /**
     * Set when a clear is requested while not resumed. onPostResume consumes it and then resets
     * it.
     */
    private var clearStackPending = false
    /**
     * Starts true because the activity is not started until onStart runs.
     */
    private var stopped = true
    /**
     * Whatever fragment occupies the content container right now, or null when the container is
     * empty.
     */
    val contentFragment: Fragment? get() = supportFragmentManager.findFragmentById(CONTENT_FRAGMENT_CONTAINER)

    companion object {
        // Container id used by every add, replace and lookup in this class.
        val CONTENT_FRAGMENT_CONTAINER = R.id.content_fragment_container

        // Held in the companion object, so one value is shared by all activities in the process.
        // It stays null until setLastProfilingTime is called.
        private var lastProfilingTime: Date? = null
        @JvmStatic
        fun getLasProfilingTimne(): Date? {
            return lastProfilingTime
        }

        // Logs the date under the "ProfiledTime" tag before storing it.
        @JvmStatic
        fun setLastProfilingTime(date: Date) {
            Log.d("ProfiledTime", "$date")
            lastProfilingTime = date
        }

        // Installs the toolbar as the action bar. It shows a tinted back arrow when the activity
        // has back-stack entries or the caller asks for one, and paints the background as a
        // gradient or a solid color. It then shows either a text title in the branded font or the
        // logo image. Font loading is asynchronous: the callback may run after this method
        // returns, and it rewrites `activity.title` with a span covering the whole text.
        @JvmStatic
        fun setToolbar(
            activity: AppCompatActivity,
            tb: Toolbar,
            uiParams: UiParams,
            title: String?,
            fontManager: FontManager,
            isBackButtonNeeded: Boolean
        ) {
            activity.setSupportActionBar(tb)

            // Example: on the first screen with no back-stack entries and `isBackButtonNeeded`
            // false, no arrow is shown and the navigation listener is not set.
            if (activity.supportFragmentManager.backStackEntryCount > 0 || isBackButtonNeeded) {
                val supportedActionBar = activity.supportActionBar
                if (supportedActionBar != null) {
                    supportedActionBar.setDisplayHomeAsUpEnabled(true)
                    supportedActionBar.setDisplayShowHomeEnabled(true)
                    val iconBack = tb.navigationIcon
                    if (iconBack != null) {
                        iconBack.applyTintColorOnDrawable(uiParams.navigationBarTextColor)
                    }
                    // Routes the arrow to the activity's back handling, so it behaves like the
                    // system Back button rather than Up navigation.
                    tb.setNavigationOnClickListener {
                        activity.onBackPressed()
                    }
                }
            }
            // Gradient runs left to right from the first color to the second, with square corners.
            if (uiParams.navBarGradientEnabled) {
                val gradient = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(uiParams.navBarGradientFirstColor, uiParams.navBarGradientSecondColor)
                )
                gradient.cornerRadius = 0f
                tb.background = gradient
            } else {
                tb.setBackgroundColor(uiParams.navigationBarTintColor)
            }
            // The title is cleared first, so when the logo is enabled no text title appears, only
            // the toolbar_image view.
            activity.title = ""
            if (!uiParams.isNavBarLogoEnabled) {
                activity.title = activity.getString(R.string.app_name)
                tb.setTitleTextColor(uiParams.navigationBarTextColor)
                // "systemDefault" keeps the platform font and skips the font request entirely.
                if (uiParams.fontFamily != "systemDefault") {
                    fontManager.getFont(
                        uiParams.fontFamily,
                        null,
                        onTypefaceRetrieved = object : FontsContractCompat.FontRequestCallback() {
                            override fun onTypefaceRetrieved(typeface: Typeface?) {
                                // A non-null `title` argument wins over the current activity
                                // title. If the typeface is null, the plain unstyled text is still
                                // assigned.
                                val spannableString = SpannableString(title ?: activity.title)
                                typeface?.let {
                                    spannableString.setSpan(
                                        WhitebrandingTypefaceSpan(uiParams.fontFamily, typeface),
                                        0,
                                        spannableString.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                activity.title = spannableString
                            }
                        })
                }
            } else {
                tb.findViewById<ImageView>(R.id.toolbar_image)?.visibility = View.VISIBLE
            }
            // Copies the title as it stands now. A styled title from the font callback arrives
            // later, through `activity.title`.
            tb.title = activity.title
        }
    }

    /**
     * Below API 26, the override is dropped when this activity's uiMode already equals the
     * application's uiMode. In every other case it is passed to super unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
            && resources.configuration.uiMode == applicationContext.resources.configuration.uiMode) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Needs a current customer and FPS enabled in `uiParams`. With both, the result is true when
     * the deployment country for the favourite country code has `fpsActive`; otherwise it falls
     * back to the customer's `mpp.isFineActive`. Example: the country is inactive and
     * `mpp.isFineActive` is true, so the result is true. With no `mpp`, the result is false.
     */
    fun isFpsActive(): Boolean {
        flowbirdRepository.accountRepository.currentCustomer?.let {
            if (uiParams.isFPSEnabled) {
                TrademarkSingleton.getDeploymentCountry(it.favouriteCountryCode)?.let { country ->
                    if (country.fpsActive) {
                        return true
                    }
                }
                flowbirdRepository.accountRepository.currentCustomer?.mpp?.let { mpp ->
                    return mpp.isFineActive
                }
            }
        }

        return false
    }

    /**
     * The home item returns true even when there is no parent intent, in which case nothing
     * happens. When Up must recreate the task, a new stack is built from the parent intent and
     * this activity finishes. Every other item returns false without consulting super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            val upIntent: Intent? = supportParentActivityIntent
            upIntent?.let {
                if (NavUtils.shouldUpRecreateTask(this, it)) {
                    TaskStackBuilder.create(this)
                        .addNextIntent(it)
                        .startActivities()
                    finish()
                } else {
                    NavUtils.navigateUpTo(this, it)
                }
            }
            true
        } else {
            false
        }
    }

    /**
     * Runs a deferred clear only after resume completes. At that point fragment state is no longer
     * saved, so the immediate pops in clearStackFragment can run.
     */
    override fun onPostResume() {
        super.onPostResume()
        resumed = true
        if (clearStackPending) {
            clearStackFragment()
            clearStackPending = false
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * Single gate for the tracking calls below: null disables them all silently.
     */
    private fun getAnalyticsManagerIfEnabled(): FATrackManager? {
        return if (uiParams.isAppAnalyticsEnabled)
            faTrackManager
        else null
    }

    override fun trackEvent(category: String, action: String, label: String?, value: Long?) {
        getAnalyticsManagerIfEnabled()?.trackEvent(category, action, label, value)
    }

    override fun trackEvent(eventName: String, params: Bundle?) {
        getAnalyticsManagerIfEnabled()?.trackEvent(eventName, params)
    }

    override fun trackScreen(screenName: String, params: List<Pair<String, String>>?) {
        getAnalyticsManagerIfEnabled()?.trackScreen(screenName, params)
    }

    /**
     * Resolves the resource ids with getString, so the texts follow the current locale, unlike
     * getStringForTracking. If the screen name is missing, nothing is tracked. A missing key
     * becomes "" but its value is kept; for example `[(missingId, "a")]` becomes `[("", "a")]`.
     * The string overload then applies the analytics gate.
     */
    override fun trackScreen(screenNameId: Int, params: List<Pair<Int, String>>?) {

        val screeNameString: String? = try {
            getString(screenNameId)
        } catch (e: Resources.NotFoundException) {
            null
        }
        val bundle = params?.map(fun(pair: Pair<Int, String>): Pair<String, String> {
            val key: String? = try {
                getString(pair.first)
            } catch (e: Resources.NotFoundException) {
                null
            }
            return Pair(key ?: "", pair.second)
        })
        screeNameString?.let { trackScreen(it, bundle) }
    }

    override fun trackUserTimings(timingIntervalMilliseconds: Long, timingName: String?) {
        getAnalyticsManagerIfEnabled()?.trackUserTimings(timingIntervalMilliseconds, timingName)
    }

    override fun trackCampaignUserType(screenName: String, category: CustomerCategory?) {
        getAnalyticsManagerIfEnabled()?.trackCampaignUserType(screenName, category)
    }

    /** The English text of [resId], so tracked names do not depend on the user's language. */
    fun getStringForTracking(@StringRes resId: Int): String =
        createConfigurationContext(Configuration(resources.configuration).apply { setLocale(Locale.ENGLISH) })
            .getString(resId)

    fun trackScreenWithMetric(screenName: String, index: Int, metric: Float) {
        getAnalyticsManagerIfEnabled()?.trackScreenWithMetric(screenName, index, metric)
    }

    fun setAnalyticsUserProperty(propName: String, propValue: String) {
        getAnalyticsManagerIfEnabled()?.setUserProperty(propName, propValue)
    }

    /**
     * Needs both a current customer and a hashed id. It sets the analytics user id, the country
     * (favourite, or the `uiParams` default) and the category, then returns the hashed id. Without
     * either, it sets nothing and returns null.
     */
    fun setUserAnalyticsProperties(): String? {
        flowbirdRepository.accountRepository.currentCustomer?.let {
            it.person.hashedId?.let { hashedId ->
                setAnalyticsUserId(hashedId)
                setAnalyticsUserProperty(
                    getString(R.string.country_of_use),
                    it.person.favouriteCountry ?: uiParams.defaultFavouriteCountry
                )
                setAnalyticsUserProperty(
                    getString(R.string.user_type),
                    it.category.toString()
                )
                return hashedId
            }
        }
        return null
    }

    /**
     * The hashed id is stored both as a named user property and as the analytics user id. Each
     * call checks the gate separately.
     */
    override fun setAnalyticsUserId(userId: String) {
        getAnalyticsManagerIfEnabled()?.setUserProperty(
            getString(R.string.password_logined_property_name),
            userId
        )
        getAnalyticsManagerIfEnabled()?.setUserId(userId)
    }

    /**
     * Records the screen size in pixels for the orientation at creation time, e.g. "1080x2340",
     * under the screenResolution key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val metrics = resources.displayMetrics
        setAnalyticsUserProperty(
            getString(R.string.screenResolution_key),
            "${metrics.widthPixels}x${metrics.heightPixels}"
        )
    }

    /**
     * The removal is recorded on the back stack under the fragment's class name, so popping that
     * entry re-adds the fragment. Because state loss is allowed, the commit can be lost if state
     * is already saved.
     */
    private fun removeFragmentToBackStack(contentFragment: Fragment) {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.remove(contentFragment)
        ft.addToBackStack(contentFragment::class.java.canonicalName)
        ft.commitAllowingStateLoss()
    }

    /** A short toast with the translated text of [resId]. */
    fun showToast(@StringRes resId: Int) {
        Toast.makeText(this, getTranslatedString(resId), Toast.LENGTH_SHORT).show()
    }

    /** Leaves only the root screen of the content container. */
    fun popBackStackToRoot() {
        val fm = supportFragmentManager
        // Popping inclusively to the first entry's id empties the back stack. The call is skipped
        // once state is saved, where popBackStack would throw.
        if (fm.backStackEntryCount > 0 && !fm.isStateSaved) {
            fm.popBackStack(fm.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** The default back behaviour, without handing the press to the content fragment first. */
    fun onBackFragmentPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    /**
     * Does nothing when the container is empty or its fragment is not added.
     */
    fun removeContentFragment() {
        contentFragment?.let { fragment ->
            if (fragment.isAdded) {
                removeFragmentToBackStack(fragment)
            }
        }
    }

    /**
     * Pops until the last added fragment has exactly this class, or nothing is left to pop;
     * subclasses do not match. The
     * fragment list must not be empty, because last() throws on an empty list.
     */
    fun backToFragment(targetFragment: Class<out Fragment>) {
        val fm = supportFragmentManager
        while (true) {
            if (fm.fragments.last()::class.java == targetFragment) {
                break
            } else if (!fm.popBackStackImmediate()) {
                break
            }
        }
    }

    /**
     * Delegates with no arguments bundle.
     */
    override fun goToFragment(canonicalName: String?) {
        goToFragment(canonicalName, null)
    }

    override fun goToFragment(canonicalName: String?, args: Bundle?, replace: Boolean?) {
        val fm = supportFragmentManager
        goToFragment(fm, canonicalName, args, replace)
    }

    /**
     * The keyboard is hidden before any check, so it closes even when navigation is skipped.
     * Nothing happens for a null or empty name, for a finishing or destroyed activity, or when
     * `fragMan` already holds a fragment with this tag. The name serves as tag and back-stack name
     * alike.
     */
    override fun goToFragment(
        fragMan: FragmentManager,
        canonicalName: String?,
        args: Bundle?,
        replace: Boolean?
    ) {
        hideSoftKeyboard()

        if (canonicalName.isNullOrEmpty() || isActivityFinishingOrDestroyed()) return
        if (fragMan.findFragmentByTag(canonicalName) == null) {
            val frag = resolveFragment(canonicalName, args, true)
            val ft = supportFragmentManager.beginTransaction()
            // Replace fades and adds no back-stack entry, so Back cannot return to the previous
            // screen. Add slides the new fragment over the current one and records the entry under
            // the class name.
            if (replace == true) {
                ft.setCustomAnimations(
                    android.R.anim.fade_in, android.R.anim.fade_out
                ).replace(CONTENT_FRAGMENT_CONTAINER, frag, canonicalName)
            } else {
                ft.setCustomAnimations(
                    R.anim.slide_in, android.R.anim.slide_out_right, R.anim.slide_in, android.R.anim.slide_out_right
                ).add(CONTENT_FRAGMENT_CONTAINER, frag, canonicalName).addToBackStack(canonicalName)
            }
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * Resets the account repository, drops stored social auth data and clears the stored
     * ThreatMetrix session id.
     */
    fun clearUserData() {
        flowbirdRepository.accountRepository.reset()
        credentialsKeeper.setSocialAuthData(null)
        SharedPreferencesManager.getInstance().clearThreatMetrixSessionId()
    }

    /**
     * Pops once per entry counted at the start; a null name pops only the top entry each time. It
     * runs immediately, so callers must not call it after state is saved. Open so subclasses can
     * add steps.
     */
    open fun clearStackFragment() {
        repeat(supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Example: a clear requested while a dialog activity covers this one only sets
     * `clearStackPending`; the clear runs in the next onPostResume.
     */
    fun clearStackFragmentAllowStateLoss() {
        if (resumed) {
            clearStackFragment()
            clearStackPending = false
        } else
            clearStackPending = true
    }

    /**
     * Builds the fragment through the manager's fragment factory with this activity's class
     * loader. An unknown class name makes instantiate throw. Arguments are set only when a bundle
     * is given.
     */
    fun getFragment(canonicalName: String, bundle: Bundle?): Fragment {
        val fm = supportFragmentManager
        val factory = fm.fragmentFactory

        val frag = factory.instantiate(this.classLoader, canonicalName)
        bundle?.let {
            frag.arguments = it
        }
        return frag
    }

    /**
     * When reuse is requested, an existing fragment found by tag is returned with its old
     * arguments, and `args` is ignored. Otherwise a new instance is always built.
     */
    private fun resolveFragment(canonicalName: String, args: Bundle?, mustReuse: Boolean?): Fragment {
        if (mustReuse == true) {
            return supportFragmentManager.findFragmentByTag(canonicalName) ?: getFragment(canonicalName, args)
        } else {
            return getFragment(canonicalName, args)
        }
    }

    /**
     * Unlike the add path, this replaces the container's content. A back-stack entry is recorded
     * only on request.
     */
    fun replaceContentFragment(canonicalName: String, addToBackStack: Boolean, fragment: Fragment) {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.replace(CONTENT_FRAGMENT_CONTAINER, fragment, canonicalName)
        if (addToBackStack) {
            ft.addToBackStack(canonicalName)
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * Returns null only for a finishing or destroyed activity. Unlike the override above, it
     * neither hides the keyboard nor skips an existing tag. With mustReuse, the existing instance
     * is put back into the container.
     */
    fun goToFragment(
        canonicalName: String, bundle: Bundle?,
        mustReuse: Boolean, addToBackStack: Boolean
    ): Fragment? {
        if (isActivityFinishingOrDestroyed()) return null
        val frag = resolveFragment(canonicalName, bundle, mustReuse)
        replaceContentFragment(canonicalName, addToBackStack, frag)
        return frag
    }

    /**
     * A null toolbar is a no-op, and the defaults give no forced back arrow and the app name as
     * title.
     */
    fun setDefaultToolbar(toolbar: Toolbar?, isBackButtonNeeded: Boolean = false, title: String? = null) {
        if (toolbar != null) {
            setToolbar(
                this,
                toolbar,
                uiParams,
                title,
                fontManager,
                isBackButtonNeeded
            )
        }
    }

    /**
     * Waits until the activity is started, then reads one value from the rater flow. The ticket
     * count is raised before showInAppReview receives the object, and the object is saved
     * afterwards, so both the increment and any change showInAppReview makes to it are stored.
     */
    fun showRateUsInApp(isPreAuthorization: Boolean = false) {
        lifecycleScope.launchWhenStarted {
            val appRater = sharedPreferences.appRaterFlow.first()
            if (isPreAuthorization) appRater.boughtTicketsCount++
            appRater.showInAppReview(this@AbstractActivity, uiParams)
            sharedPreferences.updateAppRaterValues(appRater)
        }
    }

    /**
     * Sets up a search action for the specified menu item.
     *
     * This function will set up the search view for the search action, including setting the query hint, handling text changes, and styling the search view.
     *
     * @param menu The menu containing the search item.
     * @param onTextChange A function that will be invoked when the text in the search view changes.
     * @param queryHintId The resource ID of the hint to display in the search field.
     * @param isIconifiedByDefault When set to true, an icon for the search view is displayed and expands only when selected. Otherwise, the search view is expanded and the query text field is visible.
     * @param initialQuery The query to populate in the search input
     */
    fun setUpSearchAction(
        menu: Menu,
        onTextChange: (String) -> Unit,
        queryHintId: Int? = null,
        isIconifiedByDefault: Boolean = true,
        initialQuery: String? = null
    ) {
        // The menu must contain action_search; a missing item fails on this non-null assignment. A
        // non-SearchView action view makes the whole setup a no-op.
        val searchItem: MenuItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as? SearchView
        searchView?.apply {
            setIconifiedByDefault(isIconifiedByDefault)
            isFocusable = true
            queryHintId?.let { queryHint = getTranslatedString(it) }
            initialQuery?.let { setQuery(it, false) }
            onQueryTextChangedListener(onTextChange)

            // An iconified search sits on the nav bar and uses its action color; an expanded one
            // uses `white100`.
            val appColor = if (isIconifiedByDefault) uiParams.navBarActionColor else uiParams.white100

            findViewById<ImageView>(R.id.search_mag_icon)?.let { searchButton ->
                searchButton.applyTintColorOnImageView(appColor)
            }

            findViewById<ImageView>(R.id.search_close_btn)?.let { closeButton ->
                closeButton.applyTintColorOnImageView(appColor)
            }

            findViewById<ImageView>(R.id.search_go_btn)?.let { goButton ->
                goButton.applyTintColorOnImageView(appColor)
            }

            // Customize margin
            findViewById<View>(R.id.search_edit_frame)?.let { linearLayout ->
                (linearLayout as? LinearLayout)?.let {
                    (it.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                        params.leftMargin = 0
                    }
                }
            }

            findViewById<View>(R.id.search_src_text)?.let {
                (it as? EditText)?.let { editText ->
                    editText.setTextColor(appColor)
                    // Hint text uses the same color at half opacity.
                    editText.setHintTextColor(UiParamsSetter.applyAlphaToColor(appColor, 0.5F))
                }
            }

            // Focus is requested before the iconified state is set, so a non-iconified search
            // opens expanded with its text field ready.
            requestFocus()
            setIconified(isIconifiedByDefault)
        }
    }

    /**
     * Whether the status bar is transparent is judged only by its current color, so a call that
     * matches the current state changes nothing. Example: passing true while the color is
     * TRANSPARENT returns at once. Passing false restores `uiParams.statusBarColor` and visible
     * system UI.
     */
    fun setStatusBarTransparency(isTransparent: Boolean) {
        val isAlreadyTransparent = window.statusBarColor == Color.TRANSPARENT

        if (isTransparent != isAlreadyTransparent) {
            val visibility = when (isTransparent) {
                // These flags let content draw behind the status bar while keeping a stable
                // layout.
                true -> View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                false -> View.SYSTEM_UI_FLAG_VISIBLE
            }
            val color = when (isTransparent) {
                true -> Color.TRANSPARENT
                false -> uiParams.statusBarColor
            }

            window?.apply {
                decorView.systemUiVisibility = visibility
                setLightStatusBars(this, isTransparent)
                statusBarColor = color
            }
        }
    }

    /**
     * A light-appearance status bar means dark icons, requested only while the bar is transparent.
     */
    private fun setLightStatusBars(window: Window, isTransparent: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isTransparent
    }

    /**
     * Starts the warning activity with an empty options bundle.
     */
    fun goToGASWarningActivity() {
        ContextCompat.startActivity(
            this,
            Intent(this, GASWarningActivity::class.java),
            bundleOf()
        )
    }

    /**
     * Tries the store app's market scheme first and falls back to the web page when no activity
     * handles it. The fallback start is not caught.
     */
    override fun goToPlayMarket(appPackage: String) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackage")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackage")
                )
            )
        }
    }

    /**
     * True only for an installed package that has a launch intent; a null package gives false.
     */
    override fun checkThirdPartyAppInstalled(appPackage: String?): Boolean {
        if (appPackage != null) {
            val manager = packageManager
            if (manager.getLaunchIntentForPackage(appPackage) != null) {
                return true
            }
        }
        return false
    }

    /**
     * Clears activities above an existing login screen, then finishes this one so it is not left
     * on the stack.
     */
    override fun goToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * The flag is set before super runs, so code reached from super already sees the activity as
     * stopped.
     */
    override fun onStop() {
        stopped = true
        appActivityCounter--
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        stopped = false
        appActivityCounter++
    }

    /**
     * After super handles the result, each fragment returned by getCurrentFragmentsInStack also
     * receives it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getCurrentFragmentsInStack().forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    val isStopped: Boolean
        get() = stopped
    /**
     * Does nothing when no view has focus. Otherwise focus is cleared and the keyboard is hidden
     * using that view's window token.
     */
    fun hideSoftKeyboard() {
        currentFocus?.let {
            it.clearFocus()
            val inputMethodManager: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                it.windowToken,
                0
            )
        }
    }

    /**
     * Used as a guard before starting fragment transactions.
     */
    fun isActivityFinishingOrDestroyed(): Boolean {
        return isDestroyed || isFinishing
    }
}
