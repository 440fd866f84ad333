/*
 * Shows a searchable list of countries and hands the chosen one back to the hosting activity as a
 * result. getArguments builds the bundle that onViewCreated reads to set the phone-prefix mode and
 * the favourite-country flag. initList then loads the countries off the main thread into
 * countryHolders and the adapter. Search text from the options menu goes through the search
 * delegate, and observeSearchResults filters countryHolders by name and replaces the adapter
 * items. Tapping a row runs onClickAction, which packs the country into an Intent and finishes the
 * activity.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.searchDelegate.SearchDelegateImpl
import group.flowbird.mpp.searchDelegate.SearchDelegate
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.observeInLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

open class FullCountrySelectionFragment @JvmOverloads constructor(
    override val trackScreenNameResId: Int? = R.string.selectCountry
) : BaseSelectionFragment(), SearchDelegate<List<CountryHolder>> by SearchDelegateImpl(500L) {

    companion object {

        /**
         * The keys here must match the ones read in onViewCreated and initList. The country list
         * is only stored when it is non-null, so without it initList falls back to every ISO
         * country code.
         */
        fun getArguments(
            countryCodeList: ArrayList<String>? = null,
            isWithPhonePrefix: Boolean = false,
            isShowDefaultFavoriteCountryPopup: Boolean = false,
            isShowBackButton: Boolean = true
        ): Bundle = bundleOf(
            "group.flowbird.mpp.country_picker_phone_prefixes_key" to isWithPhonePrefix,
            "show_default_favorite_country_popup" to isShowDefaultFavoriteCountryPopup,
            "show_back_button" to isShowBackButton
        ).also { bundle ->
            countryCodeList?.let {
                bundle.putStringArrayList("group.flowbird.mpp.country_picker_key", it)
            }
        }
    }

    /**
     * Set from the arguments in onViewCreated. When true, a tap also saves the country as
     * favourite, and the loaded list is passed to getCurrentLocale.
     */
    var showDefaultFavoriteCountry: Boolean = false

    /**
     * Decides whether onCreateOptionsMenu leaves out the search menu.
     */
    private fun isFavouritePopupEligible() =
        showDefaultFavoriteCountry && !uiParams.isSearchCountryVisible

    /**
     * Open so subclasses can deliver the result another way. Does nothing when the fragment has no
     * activity.
     */
    open fun applyResult(intent: Intent) {
        activity?.run {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * If the adapter returns null for the tapped index, nothing runs: no analytics, no favourite,
     * no result.
     */
    override val onClickAction: ((Int) -> Unit)?
        get() = { itemIndex ->
            run {
                (adapter.getItemByIndex(itemIndex) as CountryHolder?)?.run {
                    onItemClickAnalytics(this)
                    if (showDefaultFavoriteCountry) {
                        saveFavouriteCountry(isoLocale)
                    }
                    applyResult(setResultData(Intent(), this))
                }
            }
        }

    open fun initList() {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                // Codes for which getCountry yields null are dropped, duplicates are removed, and
                // the rest are sorted by name before headers are added.
                val items = (withContext(Dispatchers.IO) {
                    val allCountryCode = arguments?.getStringArrayList("group.flowbird.mpp.country_picker_key")
                        ?: Locale.getISOCountries().toList()

                    (allCountryCode.mapNotNull { getCountry(it) }
                        .distinct()
                        .sortedBy { it.name })
                        .also {
                            // Kept without headers so observeSearchResults can filter the plain
                            // list later.
                            countryHolders = it
                            if (showDefaultFavoriteCountry) run {
                                getCurrentLocale(it)
                            }
                        }
                        .run(::createListWithHeaders)
                })
                // Runs after the IO block returns, back on the lifecycle scope's main dispatcher,
                // so the adapter is only touched there.
                adapter.setItems(items)
            }.manageProgressbarVisibility()
        }
    }

    private fun observeSearchResults() {
        subscribeOnSearchResult { byQuery ->
            when {
                // An empty query restores the full list. Otherwise matching is a case-insensitive
                // substring check, so "fra" keeps a country named "France".
                byQuery.isEmpty() -> countryHolders
                else -> countryHolders.filter { it.name.contains(byQuery, true) }
            }
                .run(::createListWithHeaders)
        }.onEach {
            adapter.setItems(it)
        }
            .observeInLifecycle(viewLifecycleOwner)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // Removes earlier menu items so that only the items added below remain.
        menu.clear()
        if (!isFavouritePopupEligible()) {
            menuInflater.run {
                inflate(R.menu.search_menu, menu)
                // Each text change launches a coroutine that emits the query. A null text is sent
                // as an empty string, which shows all countries again.
                setUpSearchAction(menu, onTextChange = { text: String? ->
                    lifecycleScope.launch { emitQuery(text.orEmpty()) }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWithPhonePrefix(
            arguments?.getBoolean("group.flowbird.mpp.country_picker_phone_prefixes_key") ?: false)
        // Must be set before initList, which reads this flag once loading finishes.
        showDefaultFavoriteCountry =
            arguments?.getBoolean("show_default_favorite_country_popup") ?: false
        setHasOptionsMenu(true)
        initList()
        observeSearchResults()
    }

    open fun setResultData(
        intent: Intent,
        item: CountryHolder
    ): Intent =
        intent.also {
            // The whole CountryHolder is stored under this key for the caller to read back.
            it.putExtra("com.parkeon-mpp.androidapp.country_label_bundle_key", item)
        }

    /**
     * Returning null leaves the list without an item decoration.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null
}
