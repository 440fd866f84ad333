/*
 * Validates an email field in two stages: offlineValidation checks the text locally and writes any
 * error onto the layout, then validate asks the server through Rest.headCustomerSuspend. The
 * server stage runs only when the UI params show the email field, and a 204 reply is the only
 * response it accepts.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import javax.inject.Inject

class MailInputLayoutValidator (
    context: Context,
    textInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean
) : TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    @JvmField
    @Inject var dynamicUiParamsManager: DynamicUiParamsManager? = null

    /**
     * Fills dynamicUiParamsManager from the root component. If rootComponent is null, the field
     * stays null and validate returns true without checking anything.
     */
    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * Blank is checked first, so an empty or whitespace-only field shows the empty-field message
     * rather than the invalid-email one. Both failures set an error and return false.
     */
    fun offlineValidation(): Boolean {
        val stringText = editText?.text.toString()
        return when {
            stringText.isBlank() -> {
                textInputLayout?.error = getResourceString(R.string.generic_fancy4_empty_field_error)
                false
            }
            !ParkeonUtils.isCorrectEmail(stringText) -> {
                textInputLayout?.error = getResourceString(R.string.wb_validator_email_invalid)
                false
            }
            else -> true
        }
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // Get uiParams
        val uiParams = dynamicUiParamsManager?.retrieveUiParams() ?: return true

        // If the field is hidden, no need for validation
        if(!uiParams.isEmailVisibilityEnabled) return true

        // Clears any earlier error so that only messages from this run remain. offlineValidation
        // and the server check each set their own error.
        textInputLayout?.error = null

        val stringText = editText?.text.toString()

        // The network call is made only when the local checks pass.
        return if (!offlineValidation()) false
        else {
            val headCustomerExistResult =
                BaseRepository.safeApiCall { Rest.headCustomerSuspend(email = stringText) }
            when (headCustomerExistResult.code) {
                204 -> true
                else -> {
                    // A null code gets no message but still fails. Any non-null code other than
                    // 204, for example 200 or 409, shows the email-used error.
                    if (headCustomerExistResult.code != null) {
                        textInputLayout?.error =
                            getResourceString(R.string.generic_email_used_error)
                    }
                    false
                }
            }
        }
    }
}
