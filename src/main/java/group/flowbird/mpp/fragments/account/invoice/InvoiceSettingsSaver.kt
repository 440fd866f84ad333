package group.flowbird.mpp.fragments.account.invoice

import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.customer.InvoiceSettingsModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.views.IosStyleSnackBar
import kotlinx.coroutines.launch

/** The invoice settings of the signed-in customer's organization (empty when none are stored). */
internal val ScreenTrackAbstractFragment.invoiceSettings: InvoiceSettingsModel
    get() = flowbirdRepository.accountRepository.currentCustomer?.organization?.invoiceSettings ?: InvoiceSettingsModel()

/**
 * Sends [settings] to the server; on success the updated customer is kept, a confirmation shown
 * and the screen closed.
 */
internal fun ScreenTrackAbstractFragment.saveInvoiceSettings(settings: InvoiceSettingsModel) {
    val login = flowbirdRepository.accountRepository.currentCustomer?.login ?: return
    lifecycleScope.launch {
        when (val result = BaseRepository.safeApiCall { Rest.patchCustomerInvoiceSettings(login, settings) }) {
            is HttpResult.Success -> {
                result.data?.let { flowbirdRepository.accountRepository.currentCustomer = it }
                IosStyleSnackBar.showSnackBar(activity, uiParams, getTranslatedString(R.string.invoice_settings_title)) {
                    activity?.onBackPressed()
                }
            }
            is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
        }
    }.manageProgressbarVisibility()
}
