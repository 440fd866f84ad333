/*
 * Chooses and shows one of three selection fragments based on intent flags: language selection,
 * the full country list, or a limited list when uiParams.topCountriesSelectorList has entries. All
 * three receive the same FullCountrySelectionFragment.getArguments bundle. getIntent builds the
 * launching intent with the keys onCreate reads. onSaveInstanceState writes the flags back so that
 * a recreated instance reads its two booleans from saved state. onResume reports the screen on
 * every resume, and reports the time from onCreate to the first resume once per instance.
 */
package group.flowbird.mpp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.FullCountrySelectionFragment
import group.flowbird.mpp.fragments.LanguageSelectionFragment
import group.flowbird.mpp.fragments.LimitedCountrySelectionFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.SelectionActivitySetter
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class CountrySelectionActivity(
    // string resource used as the tracked screen name
    override val trackScreenNameResId: Int? = 2131953307
) : ScreenTrackAbstractActivity() {
    /**
     * These four are filled in onCreate, from either the intent or the saved-state bundle, before
     * any fragment is chosen.
     */
    private var isLanguageSelection = false
    private var isWithPhonePrefix = false
    private var countryCodeFilter: String? = null
    private var countryPickerList: ArrayList<String>? = null
    /**
     * Set just before setContentView in onCreate, and stays -1 only until then.
     */
    private var startTimeMillis: Long = -1
    /**
     * Guards trackUserTimings so the startup time is sent on the first onResume only, not each
     * time the activity comes back to the foreground; a recreated instance starts at false again.
     */
    private var userTimingsTracked = false

    /**
     * Read lazily because the activity's intent is not yet attached while field initializers run;
     * false when the extra is absent.
     */
    private val showDefaultFavoritePopupLazy =
        lazy { intent.getBooleanExtra("show_default_favorite_country_popup", false) }

    /**
     * Defaults to true, so the back button shows unless the caller explicitly passes false.
     */
    private val showBackButtonLazy =
        lazy { intent.getBooleanExtra("show_back_button", true) }
    private val isShowBackButton: Boolean by showBackButtonLazy
    private val isShowDefaultFavoritePopup: Boolean by showDefaultFavoritePopupLazy

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        SelectionActivitySetter().setParams(this, uiParams)

        // A null bundle means a fresh start, so the two booleans come from the intent; after
        // recreation they come from the values written in onSaveInstanceState. The filter and the
        // list are read from the intent in both cases, since the activity keeps the same intent
        // across recreation.
        if (bundle == null) {
            isLanguageSelection = intent.getBooleanExtra(
                "group.flowbird.mpp.language_selection",
                false
            )
            isWithPhonePrefix = intent.getBooleanExtra(
                "group.flowbird.mpp.country_picker_phone_prefixes_key",
                false
            )
            countryCodeFilter = intent.getStringExtra("com.parkeon-mpp.country_code_filter")
            countryPickerList =
                intent.getStringArrayListExtra("group.flowbird.mpp.country_picker_key")
        } else {
            isLanguageSelection =
                bundle.getBoolean("group.flowbird.mpp.language_selection")
            isWithPhonePrefix =
                bundle.getBoolean("group.flowbird.mpp.country_picker_phone_prefixes_key")
            countryCodeFilter = intent.getStringExtra("com.parkeon-mpp.country_code_filter")
            countryPickerList =
                intent.getStringArrayListExtra("group.flowbird.mpp.country_picker_key")
        }
        // Start of the interval that trackUserTimings reports on the first onResume.
        startTimeMillis = System.currentTimeMillis()
        setContentView(R.layout.fragment_from_to_container)

        // Language selection takes precedence; the country fragments are considered only when it
        // is off.
        if (isLanguageSelection) {
            goToFragment(
                LanguageSelectionFragment::class.java.canonicalName,
                FullCountrySelectionFragment.getArguments(
                    countryPickerList,
                    isWithPhonePrefix,
                    isShowDefaultFavoritePopup,
                    isShowBackButton
                ), true
            )
        } else {
            // An empty top-country list from the branding parameters selects the full list; any
            // entries select the limited fragment.
            if (uiParams.topCountriesSelectorList.isEmpty()) {
                goToFragment(
                    FullCountrySelectionFragment::class.java.canonicalName,
                    FullCountrySelectionFragment.getArguments(
                        countryPickerList,
                        isWithPhonePrefix,
                        isShowDefaultFavoritePopup,
                        isShowBackButton
                    ), true
                )
            } else {
                goToFragment(
                    LimitedCountrySelectionFragment::class.java.canonicalName,
                    FullCountrySelectionFragment.getArguments(
                        countryPickerList,
                        isWithPhonePrefix,
                        isShowDefaultFavoritePopup,
                        isShowBackButton
                    ), true
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, always under the phone-prefix tracking name, whichever fragment is
        // shown.
        trackScreen(getString(R.string.tracking_phone_prefix_screen))
        if (!userTimingsTracked) {
            userTimingsTracked = true
            // For example, with onCreate at 10 000 ms and the first onResume at 10 350 ms, 350 ms
            // is reported.
            trackUserTimings(
                System.currentTimeMillis() - startTimeMillis,
                getString(R.string.tracking_phone_prefix_screen)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The booleans are copied from the intent rather than the fields, which hold the same
        // values after onCreate.
        outState.putBoolean(
            "group.flowbird.mpp.language_selection",
            intent.getBooleanExtra("group.flowbird.mpp.language_selection", false)
        )
        outState.putBoolean(
            "group.flowbird.mpp.country_picker_phone_prefixes_key",
            intent.getBooleanExtra("group.flowbird.mpp.country_picker_phone_prefixes_key", false)
        )
        outState.putString(
            "com.parkeon-mpp.country_code_filter",
            countryCodeFilter
        )
        outState.putStringArrayList(
            "group.flowbird.mpp.country_picker_key",
            countryPickerList
        )
    }

    companion object {
        /**
         * The list extra is added only when it is non-null, so in that case countryPickerList
         * stays null in the started activity; the flags always get explicit values.
         */
        fun getIntent(
            context: Context,
            isLanguageSelection: Boolean = false,
            isWithPhonePrefix: Boolean = false,
            isShowDefaultFavoriteCountryPopup: Boolean = false,
            stringArrayListExtra: ArrayList<String>? = null,
            isShowBackButton: Boolean = true
        ): Intent {
            val intent = Intent(context, CountrySelectionActivity::class.java).apply {
                putExtra("group.flowbird.mpp.language_selection", isLanguageSelection)
                putExtra("group.flowbird.mpp.country_picker_phone_prefixes_key", isWithPhonePrefix)
                putExtra(
                    "show_default_favorite_country_popup",
                    isShowDefaultFavoriteCountryPopup
                )
                stringArrayListExtra?.let {
                    putExtra("group.flowbird.mpp.country_picker_key", it)
                }
                putExtra("show_back_button", isShowBackButton)
            }
            return intent
        }
    }
}
