/*
 * Builds the rows of the "More" screen and handles their clicks, with subclasses adding their own
 * rows through getAppSpecificItems. initList chooses rows from uiParams flags, the passed country
 * and the customer's deployment country. Each row carries a click lambda that usually records an
 * analytics event and then opens a web page, a fragment via screenManager, a Play Store intent or
 * a tutorial notification. The private helpers below are those click targets, plus the checks that
 * decide which rows appear.
 */
package group.flowbird.mpp.fragments.more

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.OnboardingActivity
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.views.Popup

@StabilityInferred(parameters = 1)
abstract class BaseMoreStaticListFragment : WebViewStaticListFragment() {

    // region override properties

    override val headerStringResId: Int
        get() = 0

    // endregion

    // region override functions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu below would not be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super removes any items already put into the menu, so this screen shows
        // an empty options menu.
        menu.clear()
    }

    override val trackScreenNameResId: Int
        get() = R.string.e_more_screen

    /**
     * Rows are added in a fixed order: news, subclass rows, tutorial, then either the two-step
     * legal rows or the direct EULA and privacy rows, and the rate-app row last. A null activity
     * or a missing current customer yields an empty list.
     */
    override fun initList(country: Country?): ArrayList<ListItemModel?> {
        val itemList = ArrayList<ListItemModel?>()

        (getActivity() as AbstractActivity?)?.let { activity ->
            val currentCustomer = flowbirdRepository.accountRepository.getCurrentCustomer() ?: return itemList
            // Looked up from the customer's favourite country code; it may be null, and then the
            // privacy row below is skipped.
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(currentCustomer.favouriteCountryCode)

            if (uiParams.isNewsDisplayEnabled) {
                itemList += StaticListItemModel(
                    icon = R.mipmap.ic_news_icon,
                    text = R.string.news,
                    function = {
                        onTrackEvent(getString(R.string.ga_a_more_news))
                        openNewsPage(country)
                    },
                    logoResId = uiParams.primaryIcon100,
                    hasBottomDivider = true
                )
            }

            // Subclass rows always sit after news and before the tutorial row.
            itemList += getAppSpecificItems(country)

            if (uiParams.isTutorialEnabled) {
                itemList += StaticListItemModel(
                    R.mipmap.ic_help_support,
                    R.string.tutorial,
                    function = {
                        onTrackEvent(getString(R.string.ga_a_help_tutorial))

                        val bundle = Bundle()
                        bundle.putBoolean("is_show_tutorial_arg", true)
                        NotificationCenter.notify(
                            5,
                            NoTitleActivity.BottomNavData(R.id.navigation_parking_spot, bundle)
                        )
                    },
                    logoResId = uiParams.primaryIcon100
                )
            }

            // In the two-step mode, legal documents sit behind separate screens. Otherwise the
            // EULA and privacy links are listed directly, each only when its URL getter returns
            // non-null.
            if (uiParams.isLegalInformationTwoStepsEnabled) {
                // A single non-empty transit field is enough to show the transit services row. A
                // null country makes all three checks see null.
                if (
                    isNotNullOrEmpty(country?.bayCruisesFerry) ||
                    isNotNullOrEmpty(country?.ecatBusService) ||
                    isNotNullOrEmpty(country?.birdScooter)
                ) {
                    itemList += StaticListItemModel(
                        icon = R.mipmap.ic_terms_conditions,
                        text = R.string.transit_services_list,
                        function = {
                            screenManager?.goToFragment(TransitServicesListFragment::class.java.canonicalName)
                        },
                        logoResId = uiParams.primaryIcon100,
                        hasBottomDivider = true
                    )
                }

                // The legal references row appears when at least one of the personal data policy
                // or the terms text is present.
                if (!hasNoLegalDocuments(country)) {
                    itemList += StaticListItemModel(
                        icon = R.mipmap.ic_legal_icon,
                        text = R.string.menu_legal_references,
                        function = {
                            onTrackEvent(getString(R.string.ga_a_legal_references))
                            openLegalReferences()
                        },
                        logoResId = uiParams.primaryIcon100,
                        hasBottomDivider = true
                    )
                }
            } else {
                // EULA URL
                getEulaUrl(country)?.let { availableEulaUrl ->
                    itemList +=
                        StaticListItemModel(
                            R.mipmap.ic_parking_contract,
                            R.string.parking_contract,
                            function = { onUrlClick(availableEulaUrl) },
                            logoResId = uiParams.primaryIcon100,
                            hasBottomDivider = true
                        )
                }

                // The privacy row needs three things: a URL, a deployment country whose
                // dataPrivacyActive is true, and a non-null context.
                getPrivacyUrl(country)?.let { availablePrivacyUrl ->
                    if (deploymentCountry?.dataPrivacyActive == true) {
                        context?.let { context ->
                            val listener: () -> Unit = {
                                NavigationUtils.startDownloadPdfByUrl(activity, availablePrivacyUrl)
                            }
                            // With app analytics off, the URL opens in a plain web view listener.
                            // With it on, the trackable listener also records the privacy event
                            // and receives the PDF download lambda above as its
                            // pdfDetectedBehavior.
                            val clickListener: () -> Unit = if (!uiParams.isAppAnalyticsEnabled) {
                                {
                                    OnWebViewItemClickListener.Builder(context)
                                        .setUrl(availablePrivacyUrl)
                                        .setLoadWithOverviewMode(isLoadWithOverviewMode())
                                        .build()
                                        .onClick()
                                }
                            } else {
                                {
                                    TrackableWebViewClickListener(
                                            context,
                                            R.string.ga_e_open_pp_clicked,
                                            availablePrivacyUrl,
                                            pdfDetectedBehavior = listener
                                    ).onClick()
                                }
                            }
                            itemList +=
                                StaticListItemModel(
                                    R.mipmap.ic_terms_conditions,
                                    R.string.policy_and_conditions,
                                    clickListener,
                                    logoResId = uiParams.primaryIcon100,
                                    hasBottomDivider = true
                                )
                        }
                    }
                }
            }
            // Added whenever the list is built at all, so a non-empty list always ends with the
            // rate-app row.
            itemList +=
                StaticListItemModel(
                    R.mipmap.ic_rate,
                    R.string.finaryzer_rate_text,
                    function = {
                        onTrackEvent(getString(R.string.ga_a_rate_app))
                        onGooglePlayOpenClick()
                    },
                    logoResId = uiParams.primaryIcon100,
                    hasBottomDivider = true
                )
        }
        return itemList
    }

    // endregion

    // region implementation

    private fun hasNoLegalDocuments(country: Country?): Boolean {
        // True only when both texts are null or blank. A null country counts as having no
        // documents.
        return country?.personalDataPolicy.isNullOrBlank() &&
            country?.termAndConditions.isNullOrBlank()
    }

    private fun openNewsPage(country: Country?) {
        context?.let { safeContext ->
            if (country?.news.isNotNullOrBlank()) {
                startWebViewActivity(safeContext, country?.news.toString(), false)
            }
        }
    }

    /**
     * The legal row already sends a click event through onTrackEvent, so tapping it records this
     * universal-click event as well.
     */
    private fun openLegalReferences() {
        trackEvent(getString(R.string.ga_e_universal_click), getString(R.string.ga_e_legal_screen_item))
        screenManager?.goToFragment(LegalReferencesListFragment::class.java.canonicalName)
    }

    abstract fun getAppSpecificItems(country: Country?): ArrayList<StaticListItemModel>

    fun onInfoClick() {
    }

    /**
     * Opens the app's Play Store page through the market scheme. When no activity can handle the
     * intent, the exception is caught and an OK-only popup is shown instead. Nothing happens when
     * the fragment has no activity.
     */
    @Suppress("SwallowedException")
    fun onGooglePlayOpenClick() {
        activity?.let { safeActivity ->
            trackEvent(getString(R.string.ga_e_universal_click), getString(R.string.ga_e_google_play_rate_app))
            // A ".prod" suffix is stripped from the application id, so "a.b.prod" becomes "a.b".
            // An id without that suffix is used unchanged.
            val uri = "market://details?id=${BuildConfig.APPLICATION_ID.removeSuffix(".prod")}"
            val url = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            try {
                startActivity(url)
            } catch (e: ActivityNotFoundException) {
                val popup = Popup(safeActivity, uiParams).apply {
                    setMessage(R.string.text_activity_not_found_for_finaryzer_rate)
                    setCancelable(true)
                    setNegativeButton(android.R.string.ok)
                }
                // The popup is skipped while the activity is finishing, so nothing is shown on a
                // screen that is closing.
                if (!safeActivity.isFinishing) {
                    popup.show()
                }
            }
        }
    }

    fun onTrackEvent(nameOfParameter: String) {
        // Sends a click event whose bundle holds one entry: the more-screen parameter name mapped
        // to the given value.
        trackEvent(getString(R.string.ga_a_click), bundleOf(Pair(getString(R.string.ga_a_name_parameter_more_screen), nameOfParameter)))
    }

    fun onTutorialClick() {
        // Onboarding starts only when onboarding and occupancy are both enabled in uiParams and
        // occupancy is not turned off for the favourite country.
        if (uiParams.isOnboardingEnabled && uiParams.isOccupancyEnabled && isOccupancyEnabledForFavouriteCountry()) {
            startActivity(Intent(requireContext(), OnboardingActivity::class.java))
        }
    }

    private fun isOccupancyEnabledForFavouriteCountry(): Boolean {
        // Starts as true and stays true if the deployment country, the trademark or the
        // trademark's entry for that country is missing. Only a found trademark entry can turn it
        // off.
        var isOccupancyEnabled = true
        val favouriteCountryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)

        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(favouriteCountryCode)
        if (deploymentCountry != null) {
            val trademark = TrademarkSingleton.getTrademark()
            if (trademark != null) {
                val trademarkDeploymentCountry =
                    trademark.getDeploymentCountry(deploymentCountry.countryCode)
                if (trademarkDeploymentCountry != null) {
                    isOccupancyEnabled = trademarkDeploymentCountry.isOccupancyEnabled
                }
            }
        }

        return isOccupancyEnabled
    }

    // endregion
}
