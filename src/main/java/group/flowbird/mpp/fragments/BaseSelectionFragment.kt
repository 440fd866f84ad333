/*
 * Runs a country picker: it builds CountryHolder rows, shows them in a recycler list and stores
 * the chosen region code as the favourite country. getCountry turns a region code into a holder,
 * with its name in the saved app language, and createListWithHeaders groups holders under
 * one-letter header items. getItemViewType picks a layout from each item's name, and
 * onCreateViewHolder builds a header or country row from that layout. onViewCreated loads
 * appLanguage, so getCountry only localises names after it has run. Confirming the popup from
 * getCurrentLocale, or calling saveFavouriteCountry directly, logs an event, writes the region
 * code to preferences and restarts at LoginActivity.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.google.i18n.phonenumbers.PhoneNumberUtil

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.databinding.CountryPickerFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnStrokeInDrawableForHeaderTextList

import java.text.Normalizer
import java.util.Locale

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
abstract class BaseSelectionFragment :
    AbstractRecyclerViewFragment<CountryHolder>() {

    /**
     * Holds a language code from preferences only when uiParams enables language selection; when
     * it is null or empty, getCountry keeps the holder's default name.
     */
    private var appLanguage: String? = null
    /**
     * CountryViewHolder reads this on each bind, so a change only affects rows bound afterwards.
     */
    private var withPhonePrefix: Boolean = false
    val phoneUtils: PhoneNumberUtil = PhoneNumberUtil.getInstance()
    var countryHolders: List<CountryHolder> = emptyList()

    /**
     * Stays -1 until onViewCreated records when the view was created.
     */
    private var startTimeMillis: Long = -1L

    /**
     * Casts the inherited binding to the type that initViewBinding inflates.
     */
    private fun getPickerBinding() = binding as CountryPickerFragmentBinding
    /**
     * Shows nothing when the fragment has no context. Cancelling only records a cancel event,
     * while confirming saves the country as favourite.
     */
    private fun showCountryConfirmPopup(countryItem: CountryHolder) {
        val context: Context = this.context ?: return
        var message = getTranslatedString(R.string.LOC_COUNTRY_CONFIRMATION_001)
        // The space is added before measuring, so prefixLength lands on the name's first
        // character; a 10-character text gives a span starting at 11.
        message = "$message "
        // The country name right after the prefix is highlighted
        val prefixLength = message.length
        message += "${countryItem.name} "
        message += getTranslatedString(R.string.LOC_COUNTRY_CONFIRMATION_004)
        val spannable = SpannableString(message)
        // The span ends at prefixLength plus the name length, so it colours the name but not the
        // space that follows it.
        spannable.setSpan(
            ForegroundColorSpan(uiParams.secondary100),
            prefixLength,
            prefixLength + countryItem.name.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        Popup(context, uiParams, R.string.LOC_COUNTRY_CONFIRMATION_003).apply {
            setMessage(spannable)
            setNegativeButton(
                getTranslatedString(R.string.LOC_COUNTRY_CONFIRMATION_002)
            ) { dialog, which ->
                trackCancelEvent(dialog, which)
            }
            setPositiveButton(
                getTranslatedString(R.string.LOC_COMMON_004)
            ) { dialog, which ->
                saveFavouriteAndTrack(countryItem, dialog, which)
            }
        }.show()
    }

    // Groups the countries by their unaccented first letter, each group preceded by a header item
    @SuppressLint("NewApi")
    fun createListWithHeaders(countries: List<CountryHolder>?)
            : List<CountryHolder> {
        // groupBy keeps keys in order of first appearance, so headers follow the input order. For
        // example, Albania, Österreich, Oman gives header A, Albania, header O, Österreich, Oman.
        // A null input gives an empty list.
        return countries?.groupBy {
            // NFD splits an accented letter into a base letter plus combining marks, and the regex
            // drops the marks, so É and E share a group.
            val unAccentString = Normalizer.normalize(
                it.name.substring(startIndex = 0, endIndex = 1),
                Normalizer.Form.NFD
            ).replace("\\p{InCOMBINING_DIACRITICAL_MARKS}+".toRegex(), "")

            unAccentString
        }
            ?.flatMap { entry ->
                listOf(
                    CountryHolder().apply {
                        // The header carries only the one-letter key and no locale;
                        // getItemViewType treats any one-character name as a header.
                        customName = entry.key
                    }
                ) + entry.value
            } ?: ArrayList()
    }

    /**
     * Builds a holder from a Locale with an empty language and countryName as its region. It
     * returns null unless the name is non-empty, the region code has one or two characters, and
     * libphonenumber has an example mobile number for that region.
     */
    fun getCountry(countryName: String): CountryHolder? {

        val countryHolder = CountryHolder()
        val locale = Locale("", countryName)
        countryHolder.locale = locale

        // For example, language fr with region DE gives the display name Allemagne.
        appLanguage?.let {
            if (it.isNotNullOrEmpty()) {
                countryHolder.customName = countryHolder.locale?.getDisplayCountry(Locale(it))
            }
        }

        // getExampleNumberForType returns null for regions without mobile numbering data, which
        // drops such codes here.
        if (countryHolder.name.isNotEmpty()
            && countryHolder.isoLocale.isNotEmpty()
            && countryHolder.isoLocale.length <= 2
            && phoneUtils.getExampleNumberForType(countryHolder.isoLocale, PhoneNumberUtil.PhoneNumberType.MOBILE)?.countryCode != null
        ) {
            return countryHolder
        }
        return null
    }

    // Offers the first country matching the device locale as favourite
    fun getCurrentLocale(countriesList: List<CountryHolder>) {
        // From API 24 the first locale in the configuration's list is used; older versions read
        // the single deprecated locale.
        val isoCountryCode: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context?.resources?.configuration?.locales?.get(0)?.country
        } else {
            @Suppress("DEPRECATION")
            context?.resources?.configuration?.locale?.country
        }
        countriesList.forEach {
            // The match ignores case. With no context or no match, nothing is shown.
            if (it.isoLocale.equals(isoCountryCode, true)) {
                // The popup runs in the fragment's lifecycle scope, so it is tied to that
                // lifecycle.
                lifecycleScope.launch {
                    showCountryConfirmPopup(it)
                }
                // This non-local return exits getCurrentLocale, so only the first matching country
                // gets a popup.
                return
            }
        }
    }

    open fun setWithPhonePrefix(withPhonePrefix: Boolean) {
        this.withPhonePrefix = withPhonePrefix
    }

    open fun isWithPhonePrefix(): Boolean {
        return withPhonePrefix
    }

    /**
     * The host activity must be a CountrySelectionActivity, or the cast throws. Without a context,
     * the method returns before tracking or saving.
     */
    fun saveFavouriteCountry(isoLocale: String) {
        val context = context ?: return
        val countrySelectionActivity = activity as CountrySelectionActivity
        // Both keys and the first value come from string resources; the second value is the chosen
        // region code.
        val bundle = bundleOf(
            getString(2131953296) to getString(2131953274),
            getString(2131953272) to isoLocale
        )
        countrySelectionActivity.trackEvent(getString(2131953255), bundle)
        val editor = context.getParkeonSharedPreference().edit()
        editor.putString("com.parkeon-mpp.androidapp.favourite_country", isoLocale)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // LoginActivity can read the value straight away.
        editor.apply()
        val intent = Intent(context, LoginActivity::class.java)
        // CLEAR_TOP removes activities above an existing LoginActivity, so it comes to the front
        // instead of stacking another copy.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        // Finishing the picker keeps Back from returning to it.
        countrySelectionActivity.finish()
    }

    private fun trackCancelEvent(dialog: DialogInterface, which: Int) {
        trackEvent(getString(R.string.LOC_TRACK_RESPONSE_CANCEL), null)
    }

    /**
     * Saving runs first, so the confirm event is logged after the favourite is stored and
     * navigation has started.
     */
    private fun saveFavouriteAndTrack(countryItem: CountryHolder, dialog: DialogInterface, which: Int) {
        saveFavouriteCountry(countryItem.isoLocale)
        trackEvent(getString(R.string.LOC_TRACK_RESPONSE_CONFIRM), null)
    }

    override fun initViewBinding(
        inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The picker layout inflated here provides the toolbar that onViewCreated sets up.
        return CountryPickerFragmentBinding.inflate(LayoutInflater.from(context))
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        startTimeMillis = System.currentTimeMillis()

        val activity = activity
        // Only an AbstractActivity host gets the toolbar, title and language; otherwise
        // appLanguage stays null.
        if (activity is AbstractActivity) {
            val toolbar = getPickerBinding().toolbar
            // The back button shows unless the show_back_button argument is false; when arguments
            // are missing, it defaults to shown.
            val showBackButton = arguments?.getBoolean("show_back_button") ?: true
            activity.setDefaultToolbar(toolbar.root, showBackButton)
            setTitleToActivity(getString(R.string.LOC_CHOICE_COUNTRY_001))
            val pref = context?.getParkeonSharedPreference()
            val savedLanguage = pref?.getString("group.flowbird.mpp.hong_kong.app_language", null)
            appLanguage = if (uiParams.isLanguageSelectionFeatureEnabled) savedLanguage else null
        }
    }

    /**
     * An empty title falls back to the default country-choice string.
     */
    fun setTitleToActivity(title: String) {
        if (title.isEmpty()) {
            this.activity?.setTitle(R.string.LOC_CHOICE_COUNTRY_001)
        } else {
            this.activity?.title = title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = getView(parent, viewType)
        // The view type is a layout id. Only the plain header layout gets a HeaderViewHolder;
        // every other type gets a CountryViewHolder.
        return if (viewType == R.layout.item_header_country_list) HeaderViewHolder(view)
        else CountryViewHolder(view)
    }

    /**
     * The label is the translated text, a space and the region code.
     */
    fun onItemClickAnalytics(item: CountryHolder) {
        (context?.applicationContext as ApplicationParkeon?)?.sendGAEvent(
            getString(R.string.GA_TRACK_CATEGORY_REGISTRATION),
            getString(R.string.GA_TRACK_ACTION_COUNTRY),
            getString(R.string.LOC_GA_TRACK_LABEL_GEOG_COUNTRY) + " " + item.isoLocale
        )
    }

    fun getView(parent: ViewGroup, viewType: Int): View {
        // attachToRoot is false because the RecyclerView attaches rows itself; parent only
        // supplies layout params.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return view
    }
    override fun getItemViewType(position: Int): Int {
        val holder = adapter.getItemByIndex(position) as CountryHolder


        // The translated "other" keyword is checked first, so it gets the grey header even if it
        // is one character long. After that, one-character names such as "A" become headers and
        // longer names become country rows.
        val viewType = when(holder.name){
            getString(R.string.LOC_KEYWORD_OTHER)->{
                R.layout.item_header_country_list_grey
            }
            else -> {
                when(holder.name.length){
                    1->R.layout.item_header_country_list
                    else->R.layout.item_country_list
                }
            }
        }
        return viewType
    }
    inner class CountryViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * The !! makes binding fail at once if the layout lacks these ids.
         */
        private val countryNameView = itemView.findViewById<TextView>(R.id.london_popup_names)!!
        private val phonePrefixView = itemView.findViewById<TextView>(R.id.london_popup_locales)!!

        override fun updateUI(position: Int) {
            (adapter.getItemByIndex(position) as CountryHolder?)?.let { countryItem ->
                val context = context ?: return

                countryNameView.text = countryItem.name

                // The call goes through the fragment's open method, so a subclass override decides
                // whether prefixes show.
                if (this@BaseSelectionFragment.isWithPhonePrefix()) {
                    phonePrefixView.visibility = View.VISIBLE
                    var phoneNumber =
                        phoneUtils.getExampleNumberForType(
                            countryItem.isoLocale,
                            PhoneNumberUtil.PhoneNumberType.MOBILE
                        )
                    // When no mobile example exists, any example number for the region is tried;
                    // if both are null, the prefix is hidden.
                    if (phoneNumber == null) {
                        phoneNumber = phoneUtils.getExampleNumber(countryItem.isoLocale)
                    }

                    if (phoneNumber != null) {
                        // The prefix is built from the country calling code, so region GB shows
                        // +44.
                        phonePrefixView.text = "+${phoneNumber.countryCode}"
                    } else {
                        phonePrefixView.visibility = View.GONE
                    }
                } else {
                    phonePrefixView.visibility = View.GONE
                }

                if (uiParams.isFlagIconVisible) {
                    // A flagId of 0 means no flag has been resolved yet. The id is looked up once
                    // from the flag prefix plus the lower-case region code, then cached on the
                    // holder; getIdentifier returns 0 when nothing matches.
                    if (countryItem.flagId == 0 && countryItem.isoLocale.isNotBlank()) {
                        val resources = context.resources
                        countryItem.flagId = resources.getIdentifier(
                            ParkeonUtils.getFlagUri(context) + countryItem.isoLocale.lowercase(Locale.getDefault()),
                            null,
                            null
                        )
                    }
                    // Clearing the drawables when no flag exists stops a recycled row from showing
                    // a previous country's flag.
                    if (countryItem.flagId != 0) {
                        countryNameView.setCompoundDrawablesWithIntrinsicBounds(
                            AppCompatResources.getDrawable(
                                context,
                                countryItem.flagId
                            ),
                            null,
                            null,
                            null
                        )
                    } else {
                        countryNameView.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        private val separatorView = itemView.findViewById<TextView>(R.id.empty_main)!!

        /**
         * Tints the separator stroke with primary100 once per holder, and removes any click
         * listener so tapping a header does nothing.
         */
        init {
            separatorView.applyColorOnStrokeInDrawableForHeaderTextList(uiParams.primary100)
            itemView.setOnClickListener(null)
        }
        override fun updateUI(position: Int) {
            (adapter.getItemByIndex(position) as CountryHolder?)?.let { headerItem ->
                separatorView.text = headerItem.name
            }
        }
    }

}
