/*
 * Locks the address and city fields of an address form against focus when the current customer has
 * address auto-complete active. While the form is locked and blank, taps on those fields and the
 * house field's Done key trigger a zip code and house number check, then getPostCode.
 * initEditableFieldsByCountry decides whether to lock from the selected country's settings.
 * isDisabledFocusField records the last lock so that a country without auto-complete can release
 * it.
 */
package group.flowbird.mpp.fragments.account

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.validation.fieldsValidator.BillingAddressStepFieldValidator
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import kotlinx.coroutines.launch

abstract class AbstractAddressFragment : ScreenTrackAbstractFragment() {

    var validator: BillingAddressStepFieldValidator? = null

    var isDisabledFocusField = false

    abstract fun getPostCode()

    fun initEditableFields(addressAutoCompleteActive: Boolean) {
        // Only a blank form is reconfigured, so fields the user has already filled are never
        // re-locked; active auto-complete means enable is false, which locks the fields.
        if (isEmptyFields()) setEditableFieldsForPostCode(!addressAutoCompleteActive)
    }

    fun initEditableFieldsByCountry(selectedCountry: String?) {
        val isAddressActive = TrademarkSingleton.getDeploymentCountry(selectedCountry)?.isAddressAutoCompleteActive ?: false

        // An earlier lock is lifted when the newly selected country has no auto-complete or is
        // unknown, since null falls back to false.
        if (isDisabledFocusField && !isAddressActive) {
            setEditableFieldsForPostCode(true)
        } else {
            initEditableFields(isAddressActive)
        }
    }

    abstract val addressTextInput: MTextInputLayout

    abstract val houseTextInput: MTextInputLayout

    abstract val cityTextInput: MTextInputLayout

    abstract val zipCodeTextInput: MTextInputLayout

    /**
     * True only when each of the four fields has an edit text with zero-length text; a missing
     * editText makes its comparison false.
     */
    fun isEmptyFields() = addressTextInput.editText?.text?.length == 0 &&
            cityTextInput.editText?.text?.length == 0 &&
            houseTextInput.editText?.text?.length == 0 &&
            zipCodeTextInput.editText?.text?.length == 0

    fun setEditableFieldsForPostCode(enable: Boolean) {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        val autoCompleteActive = customer?.isAddressAutoCompleteActive ?: false

        if (autoCompleteActive) {
            isDisabledFocusField = !enable

            addressTextInput.editText?.let {
                it.isFocusable = enable
                it.isFocusableInTouchMode = enable
            }

            cityTextInput.editText?.let {
                it.isFocusable = enable
                it.isFocusableInTouchMode = enable
            }

            applyGreyedOutState(!enable)
        }
    }

    private fun applyGreyedOutState(disabledFocus: Boolean) {

        // Greyed icons and click routing apply only while the form is locked and blank; once any
        // field has text, the icons use the primary colour even when locked.
        val iconsColor = if (disabledFocus && isEmptyFields()) uiParams.black50 else uiParams.primary100
        val iconState = UiParamsSetter.getColorStateList(iconsColor)

        // updating icon colors
        addressTextInput.setStartIconTintList(iconState)
        cityTextInput.setStartIconTintList(iconState)

        if (disabledFocus && isEmptyFields()) {
            addressTextInput.error = null
            cityTextInput.error = null

            addressTextInput.editText?.setOnClickListener { v -> onAddressFieldClicked(v) }
            cityTextInput.editText?.setOnClickListener { v -> onCityFieldClicked(v) }
            houseTextInput.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
            houseTextInput.editText?.setOnEditorActionListener { v, actionId, event ->
                onHouseEditorActionHandled(v, actionId, event)
            }
        } else {
            addressTextInput.editText?.setOnClickListener(null)
            cityTextInput.editText?.setOnClickListener(null)
            houseTextInput.editText?.imeOptions = EditorInfo.IME_ACTION_NEXT
            houseTextInput.editText?.setOnEditorActionListener(null)
        }
    }

    private fun onAddressFieldClicked(v: View) {
        validateAndFetchPostCode()
    }

    private fun onCityFieldClicked(v: View) {
        validateAndFetchPostCode()
    }

    private fun onHouseEditorActionHandled(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            validateAndFetchPostCode()
        }
        // Returning false leaves the Done action unconsumed, so its default handling still runs
        // after the lookup is launched.
        return false
    }

    private fun validateAndFetchPostCode() {
        lifecycleScope.launch {
            // A null validator or a failing zip code check stops before the house check runs, so
            // getPostCode is reached only when both checks return true.
            if (validator?.zipCodeValidator?.validate() != true) return@launch
            if (validator?.houseValidator?.validate() != true) return@launch

            getPostCode()
        }
    }
}
