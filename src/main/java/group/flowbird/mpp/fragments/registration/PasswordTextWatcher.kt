/*
 * Watches the password field: each finished edit removes the field's error and asks the fragment
 * to recheck its finish button. The other two callbacks do nothing.
 */
package group.flowbird.mpp.fragments.registration

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/** Typing in the password field clears its error and re-evaluates the finish button. */
class PasswordTextWatcher(
    private val passwordInputLayout: TextInputLayout,
    private val fragment: AbstractRegistrationFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Runs after every change, including deletions, so an old error never stays shown over new
     * input.
     */
    override fun afterTextChanged(s: Editable?) {
        passwordInputLayout.error = null
        fragment.updateFinishButtonAvailability()
    }
}
