/*
 * Collects a phone number for the signed-in customer and saves it. The field starts in the brand's
 * default country. Its start icon opens the country picker, and the picker's result comes back
 * through the launcher to reset the region and revalidate. Confirming runs submitPhoneNumber,
 * which checks the number locally and asks the server whether a customer already has it. Only a
 * free number is written to the customer, saved and broadcast with the saved customer, with
 * progress shown while that coroutine runs.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.databinding.FragmentInputPhoneNumberBinding
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.toServerFormatString
import group.flowbird.mpp.validation.validator.PhoneValidator
import kotlinx.coroutines.launch

/**
 * Asks a signed-in customer without a phone number for one (when the brand requires it). The
 * number must be free; once the customer is saved, notification 82 lets the login go on.
 */
class InputPhoneNumberFragment : ScreenTrackAbstractFragment() {

    private val phoneBinding get() = binding as FragmentInputPhoneNumberBinding
    private var phoneValidator: PhoneValidator? = null

    /**
     * Registered as a field initializer because AndroidX requires activity-result launchers to be
     * registered before the fragment is started; the callback hands the result to the companion.
     */
    private val countrySelectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onPhoneNumberActivityResult(this, it) }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentInputPhoneNumberBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any other host leaves the view without toolbar, texts, validator or click listeners.
        val activity = activity as? AbstractActivity ?: return
        with(phoneBinding) {
            activity.setDefaultToolbar(toolbar.root)
            headerTextView.headerTextView.text = getTranslatedString(R.string.enter_phone_mandatory_label)
            phoneSelectionInputField.regionCode = uiParams.defaultFavouriteCountry
            // Until this runs the validator is null, so submitPhoneNumber stops at its first
            // check.
            phoneValidator = PhoneValidator(activity, phoneSelectionInputField, lifecycleScope, true, null)
            phoneSelectionInputField.setStartIconOnClickListener {
                countrySelectionLauncher.launch(CountrySelectionActivity.getIntent(activity, false, true))
            }
            floatingBottomButton.root.text = getTranslatedString(R.string.c2b013_confirm)
            floatingBottomButton.root.setOnClickListener { onPhoneNumberActionClick(activity, this@InputPhoneNumberFragment, it) }
        }
    }

    private fun submitPhoneNumber() {
        // A null validator gives null, which is not true, so the submit stops as if the number
        // were invalid.
        if (phoneValidator?.offlineValidation() != true) return
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return
        // The server format needs a context, so a detached fragment stops here before any request.
        val phone = context?.let { phoneValidator?.phoneNumber?.toServerFormatString(it) } ?: return
        hideSoftKeyboard()
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                when (val available = BaseRepository.safeApiCall { Rest.headCustomerSuspend(phone) }) {
                    is HttpResult.Error -> onUnSuccessResponse(available.parkeonApiError)
                    // 204: no customer has this number yet.
                    is HttpResult.Success -> if (available.code == 204) {
                        // The number is written on the cached customer object itself, which is
                        // then sent as the update body.
                        customer.updatePhone(phone)
                        when (val updated = BaseRepository.safeApiCall { Rest.updateEmailCustomer(customer) }) {
                            is HttpResult.Success -> updated.data?.let {
                                // The server's copy replaces the cached customer; a success
                                // without a body sends no notification.
                                flowbirdRepository.accountRepository.currentCustomer = it
                                NotificationCenter.notify(82, it)
                            }
                            is HttpResult.Error -> onUnSuccessResponse(updated.parkeonApiError)
                        }
                    } else {
                        displayMessage(R.string.customer_mobile_phone_exists_error)
                    }
                }
            }.manageProgressbarVisibility()
        }
    }

    companion object {
        fun onPhoneNumberActionClick(activity: AbstractActivity, fragment: InputPhoneNumberFragment, view: View) {
            fragment.submitPhoneNumber()
        }

        /** The country picker's result sets the number's region. */
        fun onPhoneNumberActivityResult(fragment: InputPhoneNumberFragment, result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) return
            val country = result.data?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key") as? CountryHolder
                ?: return
            // The new region changes how the typed digits are read, so the field is validated
            // again to refresh its error state.
            fragment.phoneBinding.phoneSelectionInputField.regionCode = country.isoLocale
            fragment.phoneValidator?.offlineValidation()
        }
    }
}
