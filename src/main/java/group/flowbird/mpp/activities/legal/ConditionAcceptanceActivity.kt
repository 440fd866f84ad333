/*
 * Two checkboxes gate a continue button, and the two text labels open the terms and privacy
 * documents in a web view. Continuing stamps the current customer with a UTC acceptance time and
 * sends it through Rest.updateEmailCustomer inside safeApiCall. On success the returned customer
 * replaces the cached one, RESULT_OK is set and the screen finishes; on error the API error goes
 * to onUnSuccessResponse and the screen stays. The request runs in lifecycleScope, and the
 * progress bar follows that job.
 */
package group.flowbird.mpp.activities.legal

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.ConditionAcceptanceActivityBinding
import group.flowbird.mpp.model.customer.ConditionsAcceptedModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Shown after login when the signed-in customer has not accepted the current terms of service.
 * Both boxes must be ticked; the acceptance date is saved on the customer, then RESULT_OK lets
 * the login go on.
 */
open class ConditionAcceptanceActivity : AbstractActivity() {

    /**
     * Protected so subclasses can reach the views; it is assigned in onCreate before any listener
     * that reads it is registered.
     */
    protected lateinit var binding: ConditionAcceptanceActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConditionAcceptanceActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        with(binding) {
            tvTerms.text = getTranslatedString(R.string.register_conditions_of_use)
            tvPp.text = getTranslatedString(R.string.register_personal_data_policy)
            tvTerms.setOnClickListener { openDocument(R.string.default_terms_and_condition_url) }
            tvPp.setOnClickListener { openDocument(R.string.default_data_privacy_policy_url) }
            checkboxTerms.setOnCheckedChangeListener { _, _ -> updateContinueButton() }
            checkboxPrivatePolicy.setOnCheckedChangeListener { _, _ -> updateContinueButton() }
            btnContinue.setOnClickListener { acceptConditions() }
        }
        // Sets the starting enabled state from the boxes as inflated, since the listeners only
        // react to later changes.
        updateContinueButton()
    }

    private fun updateContinueButton() {
        binding.btnContinue.isEnabled = binding.checkboxTerms.isChecked && binding.checkboxPrivatePolicy.isChecked
    }

    private fun openDocument(urlId: Int) {
        startActivity(SimpleWebViewActivity.getIntent(this, getTranslatedString(urlId)))
    }

    private fun acceptConditions() {
        // Without a signed-in customer the tap does nothing: no request, no result, the screen
        // stays open.
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return
        // Locale.US keeps the digits ASCII whatever the device locale, and the UTC zone makes the
        // literal Z true; a moment at 14:05:09 UTC ends in T14:05:09Z.
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())
        // The acceptance record is built with only the service-condition date set.
        customer.conditionsAccepted = ConditionsAcceptedModel(serviceCondition = now)
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                when (val result = BaseRepository.safeApiCall { Rest.updateEmailCustomer(customer) }) {
                    is HttpResult.Success -> {
                        // A success with a null body keeps the cached customer unchanged but still
                        // returns RESULT_OK.
                        result.data?.let { flowbirdRepository.accountRepository.currentCustomer = it }
                        setResult(RESULT_OK)
                        finish()
                    }
                    is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }
}
