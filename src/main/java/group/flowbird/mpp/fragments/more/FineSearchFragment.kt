/*
 * Looks up a fine by country, number and plate, then opens the payment screen. Choosing a country,
 * or the default one at start, loads its cities with their number prefixes. Choosing a city, or
 * having only one, installs an FPSNumberTextWatcher that keeps the prefix at the start of the
 * number field. The button is enabled from the number and the plate. findFine then asks the view
 * model, shows a progress bar while it runs, and goes to FinePaymentFragment on success.
 * cityPrefixes is the state shared between loadCities and the city listener.
 */
package group.flowbird.mpp.fragments.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.FpsSearchFragmentBinding
import group.flowbird.mpp.fragments.FinePaymentFragment
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.viewModel.fines.FineSearchViewModel
import group.flowbird.mpp.views.util.FPSNumberTextWatcher
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The fines tab of the main screen: the fine's country and city (whose prefix starts the fine's
 * number), the rest of the number and the vehicle's plate find the fine, which then opens to be paid.
 */
class FineSearchFragment : ScreenTrackAbstractFragment() {

    private val viewModel: FineSearchViewModel by viewModels { viewModelFactory }

    private val searchBinding: FpsSearchFragmentBinding
        get() = binding as FpsSearchFragmentBinding

    private var numberWatcher: FPSNumberTextWatcher? = null
    /**
     * Maps city name to number prefix from the last successful load; while it is empty, a city
     * pick does nothing.
     */
    private var cityPrefixes: Map<String, String> = emptyMap()

    /**
     * All whitespace is removed, so the space typed after the prefix does not count in the length
     * check.
     */
    private val fineNumber get() = searchBinding.fpsNumberTextInputField.editText?.text?.toString()?.filterNot { it.isWhitespace() }.orEmpty()
    /**
     * Only the ends are trimmed, so a plate made of spaces counts as empty.
     */
    private val plate get() = searchBinding.vehicleTextInputField.editText?.text?.toString()?.trim().orEmpty()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FpsSearchFragmentBinding =
        FpsSearchFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(searchBinding) {
            (activity as? AbstractActivity)?.setDefaultToolbar(toolbar.root)
            headerTextView.root.text = getTranslatedString(R.string.fines_finesearch_tab_title)
            countryPickInputFieldLayout.hint = getTranslatedString(R.string.fine_search_country)
            cityPickInputFieldLayout.hint = getTranslatedString(R.string.fine_search_city)
            fpsNumberTextInputField.hint = getTranslatedString(R.string.fine_search_number)
            vehicleTextInputField.hint = getTranslatedString(R.string.fine_search_plate)
            floatingBottomButton.root.text = getTranslatedString(R.string.fine_search_button)
            floatingBottomButton.root.setOnClickListener { findFine() }

            // Country names come from the device locale for each ISO code the view model lists.
            val countries = viewModel.fpsCountries.map { Country(it, Locale("", it).displayCountry) }.toTypedArray()
            countryPickInputField.setListOfSelection(countries)
            countryPickInputField.setOnSelectionListener { country -> country?.let { loadCities(it.iso) } }
            // The default country is preselected only if it is in the list, and its cities are
            // loaded directly here.
            countries.firstOrNull { it.iso == viewModel.defaultCountry }?.let {
                countryPickInputField.setSelectedValue(it)
                loadCities(it.iso)
            }
            cityPickInputField.setOnSelectionListener { city -> cityPrefixes[city]?.let { selectPrefix(it) } }
            // Only the plate field rechecks here; the number field has no listener until a prefix
            // installs the watcher.
            vehicleTextInputField.editText?.doAfterTextChanged { checkFindButtonEnability() }
        }
        // Sets the button's first state, disabled unless both fields already qualify.
        checkFindButtonEnability()
    }

    private fun loadCities(country: String) {
        lifecycleScope.launch {
            val result = viewModel.getCities(country)
            if (result is HttpResult.Success) {
                // Replaces the previous country's prefixes; a success without a body leaves none,
                // so no city can set a prefix.
                cityPrefixes = result.data.orEmpty()
                with(searchBinding.cityPickInputField) {
                    setListOfSelection(cityPrefixes.keys.toTypedArray())
                    // A country with one city has nothing to choose.
                    cityPrefixes.keys.singleOrNull()?.let { city ->
                        setSelectedValue(city)
                        selectPrefix(cityPrefixes.getValue(city))
                    }
                }
            } else if (result is HttpResult.Error) {
                onUnSuccessResponse(result.parkeonApiError)
            }
        }
    }

    /** The city's prefix starts the fine number; the watcher keeps it there while the rest is typed. */
    private fun selectPrefix(prefix: String) {
        val field = searchBinding.fpsNumberTextInputField
        // The old watcher is removed first, so switching city never leaves two watchers on the
        // field.
        numberWatcher?.let { field.editText?.removeTextChangedListener(it) }
        numberWatcher = FPSNumberTextWatcher(this, field, prefix).also {
            field.editText?.addTextChangedListener(it)
            // The text is set after the watcher is added, so the watcher sees it, e.g. prefix ABC
            // gives "ABC ".
            field.editText?.setText("$prefix ")
        }
    }

    /** A number longer than the city prefix and a plate can be looked up. */
    fun checkFindButtonEnability() {
        // The number needs more characters than CITY_PREFIX_LENGTH, i.e. at least one beyond the
        // prefix, and the plate must not be empty.
        searchBinding.floatingBottomButton.root.isEnabled =
            fineNumber.length > FPSNumberTextWatcher.CITY_PREFIX_LENGTH && plate.isNotEmpty()
    }

    private fun findFine() {
        // Without a selected country the tap does nothing and the keyboard stays open.
        val country = searchBinding.countryPickInputField.selectedValue?.iso ?: return
        hideSoftKeyboard()
        // manageProgressbarVisibility from ProgressBarJobUtils is applied to the launched job,
        // which ties the progress bar to the search.
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                // Success opens the payment screen with no arguments; the fine is not passed in
                // this call.
                when (val result = viewModel.findFine(country, fineNumber, plate)) {
                    is HttpResult.Success -> screenManager?.goToFragment(FinePaymentFragment::class.java.canonicalName, null)
                    is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }
}
