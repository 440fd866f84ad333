package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.util.regex.Pattern

open class PasswordInputLayoutValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean
) : TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    private val digitsRegex = "[0-9]"
    /**
     * \p{Lower} and \p{Upper} match ASCII letters only, so a letter such as 'é' survives the type
     * filter and the password is rejected.
     */
    private val lowerCaseRegex = "(\\p{Lower})"
    private val upperCaseRegex = "(\\p{Upper})"
    private val specialCharRegex = "[\\^<>{}\"|;:.,~!?@#\$%=&*/\\]()\\[¿§«»ω⊙¤°℃℉€¥£¢¡®©_\\-+]"
        // No 3 identical characters in a row, e.g. 'aaa'.
    private val repeatedCharRegex = "(.)\\1{2}"

    /**
     * To make a new password valid it must follow these rules:
     * Minimum 8 characters.
     * Must contain at least three of the following types: Numbers, Upper case letters, lower case letters, special characters.
     * Must not contain anything else than these types.
     * No 3 identical characters in a row, e.g. aaa.
     */
    private fun meetsPasswordRules(pass: String): Boolean {
        // The order is length, then repeats, then characters outside the four types, then the type
        // count. The first failing rule returns false.
        when {
            // Check length
            pass.length < 8 -> return false

            // Check repeated char rule
            Pattern.compile(repeatedCharRegex).matcher(pass).find() -> return false

            // Check types rule
            pass.replace(digitsRegex.toRegex(), "")
                .replace(upperCaseRegex.toRegex(), "")
                .replace(lowerCaseRegex.toRegex(), "")
                .replace(specialCharRegex.toRegex(), "")
                .isNotEmpty() -> return false
            else -> {
                // At least three of the four types must appear. "abcDEF12" has lower, upper and
                // digit, so it passes. "abcdefgh" has one type and fails.
                val types = listOf(digitsRegex, specialCharRegex, lowerCaseRegex, upperCaseRegex)
                var matchesCount = 0

                for (type in types) {
                    if (Pattern.compile(type).matcher(pass).find()) {
                        matchesCount++
                    }
                }

                if (matchesCount < 3) {
                    return false
                }
            }
        }
        return true
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        textInputLayout?.error = null
        val stringText = editText?.text.toString()
        val textInputLength = stringText.length
        // An empty password gets its own message instead of the pattern error.
        if (stringText.isEmpty()) {
            textInputLayout?.error = getResourceString(R.string.generic_password_empty_error)
            return false
        }
        // A length failure is kept rather than returned, so meetsPasswordRules still runs and its
        // error can replace this one.
        var isLengthValid = true
        if (textInputLength > 128) {
            textInputLayout?.error = getResourceString(R.string.cj_accounts_updatePass_passwordMaxLength_error)
            isLengthValid = false
        }
        // The pattern error takes precedence over the max length error
        if (!meetsPasswordRules(stringText)) {
            textInputLayout?.error = getResourceString(R.string.generic_password_pattern_error)
            return false
        }
        return isLengthValid
    }
}
