/*
 * Collects a travel card number and a vehicle plate, then asks the server whether they belong
 * together. The card field shows a fixed prefix and regroups typed characters in blocks of four.
 * The plate field uppercases input, strips spaces and dashes while typing for customers whose
 * favourite country is US, and adds dashes to NL plates when focus leaves. Every edit in either
 * field re-checks whether the next button may be enabled. Submitting calls the validation
 * endpoint: a 204 response opens manual registration prefilled, and 404 or 406 shows a not-found
 * popup.
 */
package group.flowbird.mpp.fragments.travel_card

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.databinding.TravelCardActiveFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.fragments.registration.RegistrationViewModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.validation.validator.PlateValidator
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.TravelCardActiveFragmentSetter
import kotlinx.coroutines.launch

/**
 * Fragment to enter travel card number and vehicle plate.
 */
class TravelCardActiveFragment(
    override val trackScreenNameResId: Int? = R.string.ga_screen_ff
) : ScreenTrackAbstractFragment() {

    /**
     * Stays null until initPlateInputField creates it, and updateSubmitButtonState treats a null
     * validator as an invalid plate.
     */
    var plateValidator: PlateValidator? = null
    /**
     * Read once when the fragment instance is constructed. The US check in the plate watcher
     * fetches the current customer again on every change instead of using this value.
     */
    val customer: CustomerModel? = flowbirdRepository.accountRepository.getCurrentCustomer()

    // Defaults to the customer's favourite country
    var plateCountryCode: String = customer?.favouriteCountryCode ?: uiParams.defaultFavouriteCountry

    private val travelCardBinding: TravelCardActiveFragmentBinding
        get() = super.binding as TravelCardActiveFragmentBinding

    /**
     * attachToParent is false because the fragment framework adds the returned root view to the
     * container itself.
     */
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return TravelCardActiveFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Order matters: initViews adds the submit-state watchers, the next call adds card grouping,
     * and initPlateInputField creates plateValidator. The button therefore stays disabled until a
     * later edit re-runs the check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Styling from uiParams is applied before the views are configured. The next line casts
        // the host to LoginActivity, so any other host makes that cast throw.
        TravelCardActiveFragmentSetter().setParams(travelCardBinding, uiParams)
        (activity as LoginActivity).setDefaultToolbar(travelCardBinding.toolbar.root, true)
        initViews()
        initTravelCardNumberField()
        initPlateInputField()
    }

    private fun initViews() {
        travelCardBinding.apply {

            // The prefix is shown beside the field and is not part of its text; submitTravelCard
            // prepends it when building the number.
            travelCardNumberTextInputField.apply {
                setHint("306004 0000 0000 0000 0")
                setPrefixText("306004")
                setEndIconOnClickListener {
                    showRegistrationInfoPopup()
                }
            }
            floatingBottomButton.root.apply {
                // Starts disabled; only the two text watchers below can turn it on, through
                // updateSubmitButtonState.
                isEnabled = false
                setText(getTranslatedString(R.string.MPP_START_NEXT))
                setOnClickListener {
                    submitTravelCard(travelCardBinding, this)
                }
            }
            // These watchers also fire for text that the formatting watchers set programmatically,
            // so the check always sees the final grouped or cleaned text.
            plateInputField.editText?.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitButtonState()
                }
            })
            travelCardNumberTextInputField.editText?.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitButtonState()
                }
            })
        }
    }

    private fun initTravelCardNumberField() {
        val field = travelCardBinding.travelCardNumberTextInputField
        field.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // group the digits in blocks of four
                val raw = s.toString().replace(" ", "")
                // Spaces are removed before regrouping, so formatting is repeatable: '12345'
                // becomes '1234 5', and '1234 5' formats to itself.
                val formatted = raw.chunked(4).joinToString(" ")
                // setText below re-enters this watcher; on that second pass the strings are equal,
                // which ends the recursion.
                if (formatted != s.toString()) {
                    val editText = field.editText ?: return
                    setTextKeepSelection(editText, formatted)
                    // jump over the inserted separator when typing a single character
                    if (before == 0 && count == 1 && formatted[editText.selectionEnd - 1] == ' ') {
                        // Example: typing a fifth character into '1234' gives '1234 5'. With the
                        // cursor kept at 5, index 4 is the inserted space, so the cursor moves to
                        // 6, after the new character.
                        editText.setSelection(editText.selectionEnd + 1)
                    }
                }
            }
        })
    }

    /**
     * setText does not keep the cursor, so the old selection is saved and restored. Clamping to
     * the new length keeps setSelection from throwing when the text got shorter.
     */
    private fun setTextKeepSelection(editText: EditText, text: CharSequence) {
        val start = editText.selectionStart
        val end = editText.selectionEnd
        editText.setText(text)
        val clampedStart = start.coerceIn(0, text.length)
        val clampedEnd = end.coerceIn(0, text.length)
        editText.setSelection(clampedStart, clampedEnd)
    }

    private fun updateSubmitButtonState() {
        with(travelCardBinding) {
            // The card field holds grouped text, so 16 characters means exactly 13 non-space
            // characters: '1234567890123' shows as '1234 5678 9012 3'. Twelve characters give 14
            // and fourteen give 17, and both leave the button disabled.
            val isValid = plateValidator?.offlineValidation() == true && (travelCardNumberTextInputField.editText?.text?.length == 16)
            floatingBottomButton.root.isEnabled = isValid
        }
    }

    private fun initPlateInputField() {
        with(travelCardBinding.plateInputField) {
            setRegionCode(plateCountryCode)
            setStartIconOnClickListener {
                // Launch CountrySelectionActivity to allow user to choose
                openCountrySelection()
            }

            // remove whitespace if country is US
            editText?.addTextChangedListener(object : TextWatcher {
                // Example: 'AB 1' becomes 'AB1'. txt still refers to the old four-character text,
                // so its lastIndex 3, capped at the new length 3, puts the cursor at the end.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val txt = editText?.text
                    // This rule follows the stored customer's favourite country, not the region
                    // set on this field.
                    if (flowbirdRepository.accountRepository.getCurrentCustomer()?.favouriteCountryCode == "US") {
                        // also remove dashes "-"
                        if (txt?.indexOf(" ") != -1 || txt?.indexOf("-") != -1) {
                            // this removes text changed listener temporarily
                            editText?.removeTextChangedListener(this)
                            // remove whitespaces then set the text
                            editText?.setText(
                                txt?.replace(SPACE_DASH_REGEX, "")
                            )
                            // move the cursor towards the end, within the new text
                            editText?.setSelection(
                                if (txt.isNullOrEmpty()) 0 else txt.lastIndex.coerceAtMost(editText?.length() ?: 0)
                            )
                            // The watcher is re-attached only after the text and cursor are set.
                            // Setting the text while it was attached would have called this method
                            // again.
                            editText?.addTextChangedListener(this)
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            // add formatting on focus away
            editText?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Runs only when focus is lost, so typing is never changed mid-entry;
                    // submitTravelCard strips these dashes again before sending.
                    formatPlateNumber()
                }
            }

            // updateSubmitButtonState calls this validator's offlineValidation after each edit of
            // either field.
            plateValidator = PlateValidator(this, null, lifecycleScope)

            // add uppercase filter
            ApplicationUtils.addInputFilter(editText, allCapsFilter)
        }
    }

    private fun openCountrySelection() {
        activity?.let {
            val intent = CountrySelectionActivity.getIntent(it)
            countrySelectionLauncher.launch(intent)
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; openCountrySelection launches it later.
     */
    private val countrySelectionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        // The selected country is not applied to the plate field here
        result.resultCode
    }

    // format plate number
    // add dash “-“ in NL plate number
    private fun formatPlateNumber() {
        with(travelCardBinding.plateInputField) {
            val mod = regionCode
            val txt = editText?.text.toString()
            // Skipped when a dash is already present, so leaving focus again adds no more. Example
            // for NL: 'AB123C' becomes 'AB-123-C'.
            if (mod == "NL" && txt.isNotBlank() && !txt.contains("-")) {
                editText?.setText(
                    txt.replace(response, "-")
                )
            }
        }
    }

    /**
     * A zero-width pattern that matches each point where a letter meets a digit or a digit meets a
     * letter. Replacing it with '-' inserts dashes without removing any characters.
     */
    private val response = "(?<=[A-Za-z])(?=[0-9])|(?<=[0-9])(?=[A-Za-z])".toRegex()


    /**
     * c is the full card number and d the cleaned plate, both from submitTravelCard. The request
     * runs in lifecycleScope, so it is cancelled when the fragment's lifecycle ends.
     */
    private fun validateTravelCard(c: String, d: String) {
        val job = lifecycleScope.launch {
            val result = BaseRepository.safeApiCall {
                Rest.validateTravelCard(c, d)
            }

            when (result) {
                is HttpResult.Success -> {
                    // 204: open the manual registration screen with the travel card details prefilled
                    if (result.code == 204 && activity is LoginActivity) {
                        // The header value may be null and is passed on unchanged. Any other
                        // success code, or a host other than LoginActivity, does nothing further.
                        val parentId = result.headers?.get("X-MPP-Customer-ParentId")
                        openRegistrationActivity(
                            RegistrationViewModel.RegistrationType.TRAVEL_CARD_REGISTRATION,
                            c,
                            parentId,
                            d
                        )
                    }
                }

                is HttpResult.Error -> {
                    // Only 404 and 406 get the card-not-found popup here; every other error code
                    // goes to the base class's onUnSuccessResponse.
                    result.parkeonApiError.let {
                        // handles not found and not acceptable exception from endpoint
                        if (it.errorCode == 404 || it.errorCode == 406) {
                            showNotFoundPopup()
                        } else {
                            super.onUnSuccessResponse(it)
                        }
                    }
                }
            }
        }

        // Called right after launch, while the request is still running, with the job that
        // performs it.
        ProgressBarJobUtils.manageProgressbarVisibility(job)
    }

    /**
     * Does nothing if the fragment is not attached to an activity; OK only dismisses.
     */
    private fun showNotFoundPopup() {
        activity?.let {
            Popup(it, uiParams, R.string.MPP_CARD_NOT_FOUND_TITLE).apply {
                setMessage(getTranslatedString(R.string.MPP_CARD_NOT_FOUND_TEXT))
                setPositiveButton(
                    getTranslatedString(R.string.COMMON_BUTTONS_BUTTON_OK)
                ) { _, _ ->
                    dismiss()
                }
                show()
            }
        }
    }

    /**
     * Opened from the card field's end icon. The tracking event is sent even when no activity is
     * attached and the popup is skipped.
     */
    private fun showRegistrationInfoPopup() {
        trackEvent(getString(R.string.ga_action_ff_additional_butt_clicked), null)
        activity?.let {
            Popup(it, uiParams, R.string.MPP_ADD_TC_INFO_TITLE).apply {
                setMessage(getTranslatedString(R.string.MPP_ADD_TC_INFO_TEXT))
                setPositiveButton(
                    getTranslatedString(R.string.COMMON_BUTTONS_BUTTON_OK)
                ) { _, _ ->
                    dismiss()
                }
                show()
            }
        }
    }

    private fun submitTravelCard(binding: TravelCardActiveFragmentBinding, btn: View) {
        trackEvent(getString(R.string.ga_action_ff_start_butt_clicked), null)
        val pref = binding.travelCardNumberTextInputField.prefixText
        // Example: prefix '306004' and text '1234 5678 9012 3' give '3060041234567890123'. The
        // joining space and the grouping spaces are all filtered out.
        val tcn =
            "$pref ${binding.travelCardNumberTextInputField.editText?.text}".filterNot { it.isWhitespace() }
        // Spaces and dashes are stripped before sending, so an NL plate formatted as 'AB-123-C' is
        // sent as 'AB123C'.
        val plate = binding.plateInputField.editText?.text.toString()

        // follow up with api call to check travel card is associated to plate.
         validateTravelCard(tcn, plate.replace(SPACE_DASH_REGEX, ""))
    }

    /**
     * Uppercases plate letters as they are entered; it is lazy, so it is created on first use in
     * initPlateInputField.
     */
    private val allCapsFilter: InputFilter by lazy {
        InputFilter.AllCaps()
    }

    /**
     * Matches a single space or dash, both in the US typing cleanup and when the plate is
     * submitted.
     */
    private val SPACE_DASH_REGEX by lazy { "[ -]".toRegex() }

    companion object {

    }

    /**
     * Called for a 204 validation response. The card number, the possibly null parent id and the
     * plate are stored under literal extra keys, so the receiving screen must read exactly these
     * names.
     */
    fun openRegistrationActivity(
        registerType: RegistrationViewModel.RegistrationType,
        travelCardNumber: String,
        travelCardParentId: String?,
        plate:String
    ) {
        val activity1 = activity
        val intent = Intent(activity1, ManualRegistrationActivity::class.java)
        intent.putExtra(Constants.KEY_REGISTER_TYPE, registerType)
        intent.putExtra("travel_card_number", travelCardNumber)
        intent.putExtra("travel_card_parent_id",travelCardParentId)
        intent.putExtra("travel_card_vehicle_plate",plate)
        startActivity(intent)
    }
}
