package group.flowbird.mpp.validation.validator

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.inputLayout.TextInputLayoutValidator
import group.flowbird.mpp.views.viewFields.BaseCountryCodeView
import java.util.Locale

/**
 * Checks a phone field: not empty, and a valid number for the field's region (or in international
 * form). Spaces are dropped before parsing only when [allowSpaces] is set.
 */
class PhoneValidator @JvmOverloads constructor(
    context: Context,
    textInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean,
    private val customEmptyErrorResId: Int?,
    private val allowSpaces: Boolean = false
) : TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    /** The entered number, parsed; null while empty or unparsable. */
    @get:JvmName("phoneNumberValue")
    val phoneNumber: Phonenumber.PhoneNumber?
        get() = getPhoneNumber()

    fun getPhoneNumber(): Phonenumber.PhoneNumber? {
        var text = editText?.text?.toString()?.trim().orEmpty()
        if (allowSpaces) text = text.replace(" ", "")
        if (text.isEmpty()) return null
        val region = (textInputLayout as? BaseCountryCodeView)?.getRegionCode()?.uppercase(Locale.ROOT)
        return try {
            PhoneNumberUtil.getInstance().parse(text, region)
        } catch (e: NumberParseException) {
            null
        }
    }

    /** Checks the number without the backend and shows the error on the field. */
    fun offlineValidation(): Boolean {
        textInputLayout?.error = null
        if (editText?.text.isNullOrBlank()) {
            textInputLayout?.error = getResourceString(customEmptyErrorResId ?: R.string.error_empty_telephone)
            return false
        }
        val number = getPhoneNumber()
        if (number == null || !PhoneNumberUtil.getInstance().isValidNumber(number)) {
            textInputLayout?.error = getResourceString(R.string.error_wording_field_telephone_invalid)
            return false
        }
        return true
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean = offlineValidation()
}
