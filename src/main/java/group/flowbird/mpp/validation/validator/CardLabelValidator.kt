/*
 * Rejects a card label that holds more than ten digits by putting a translated error on its text
 * layout, and clears that error when the label passes; empty input counts as valid.
 */
package group.flowbird.mpp.validation.validator

import androidx.lifecycle.LifecycleCoroutineScope

import com.google.android.material.textfield.TextInputLayout

import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

class CardLabelValidator(val input: TextInputLayout, coroutineScope: LifecycleCoroutineScope) :
    OnTextChangeValidator(input, coroutineScope) {

    private companion object {
        private const val MAX_DIGITS = 10
    }

    // Matches text containing at least 11 digits
    private val digitRegex = lazy { Regex("^(([\\D])*\\d){11}.*\$") }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // This local text shadows the input property, so the layout itself is reached through
        // this.input below.
        val input = input.editText?.text?.toString()
        val digits = input?.countDigits() ?: 0
        val hasInput = !input.isNullOrEmpty()

        if (hasInput) {
            val matches = digitRegex.value.matches(input.toString())
            // Digits may sit anywhere in the label, so "Card 12345 678901" with 11 digits fails
            // while a label with exactly 10 passes.
            if (digits > MAX_DIGITS || matches) {
                this.input.error = DynamicViewUtils.getTranslatedText(
                    this.input.context,
                    R.string.MF_PAYMENT_METHODS_SCREEN_Error_msg_blanknumbercardlabel
                )
                return false
            }
        }

        // Clearing here removes any message left by an earlier failed check.
        this.input.error = null
        return true
    }

    private fun CharSequence.countDigits(): Int = count { it.isDigit() }
}
