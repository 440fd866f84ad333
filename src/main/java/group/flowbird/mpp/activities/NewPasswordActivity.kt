/*
 * Lets the user type a new password and sends it to the server, then confirms the change with a
 * popup. The submit button stays disabled until the field holds non-blank text. A tap hides the
 * keyboard and points the REST client at the platform named in the launch intent. It then runs the
 * call in lifecycleScope, with the shared progress handling applied to the launched job. The
 * result leads either to the success popup or to onUnSuccessResponse.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.NewPasswordBinding
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.NewPasswordActivitySetter
import kotlinx.coroutines.launch

/**
 * Sets a new password for a signed-out user: with the identifier and SMS code of the forgot-password
 * flow, or else with the token of the e-mailed /newPassword link.
 */
class NewPasswordActivity : AbstractActivity() {

    private lateinit var binding: NewPasswordBinding

    /**
     * Missing extras read as empty strings, so the route chosen in submitNewPassword only tests
     * for emptiness.
     */
    private val token get() = intent.getStringExtra("SET_DEEP_LINK_TOKEN").orEmpty()
    private val identifier get() = intent.getStringExtra("identifier").orEmpty()
    private val code get() = intent.getStringExtra("code").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewPasswordBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setDefaultToolbar(binding.toolbar.root, true)
        binding.headerTextView.headerTextView.text = getTranslatedString(R.string.update_password)
        with(binding.floatingBottomButton.root) {
            text = getTranslatedString(R.string.update_password)
            // Starts disabled, and the text watcher below is the only thing that enables it.
            isEnabled = false
            setOnClickListener { submitNewPassword() }
        }
        // Runs after every edit, so clearing the field or leaving only spaces disables the button
        // again.
        binding.newPasswordTextInputField.editText?.doAfterTextChanged {
            binding.floatingBottomButton.root.isEnabled = !it.isNullOrBlank()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        NewPasswordActivitySetter().setParams(this, uiParams)
    }

    private fun submitNewPassword() {
        // A null editText stops the submit with no feedback. Beyond the non-blank gate on the
        // button, the password is not checked here.
        val password = binding.newPasswordTextInputField.editText?.text?.toString() ?: return
        hideSoftKeyboard()
        // Must run before either call, so that the request goes to the base URL of the platform
        // given in SET_LINK_PLATFORM.
        Rest.initLocalizedBaseUrl(intent.getStringExtra("SET_LINK_PLATFORM"))
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                // The code route needs both identifier and code to be non-empty. For example, an
                // identifier with no code sends the token call, with an empty token if none was
                // given.
                val result = if (code.isNotEmpty() && identifier.isNotEmpty()) {
                    BaseRepository.safeApiCall { Rest.resetNewPasswordWithCode(identifier, code, password) }
                } else {
                    BaseRepository.safeApiCall { Rest.resetNewPassword(token, password) }
                }
                // Both HttpResult cases are handled, and the Error branch passes parkeonApiError
                // to the shared handler.
                when (result) {
                    is HttpResult.Success -> showPasswordChanged()
                    is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    /** A caller waiting for the result gets OK; a deep-link start goes on to the login. */
    private fun showPasswordChanged() {
        // Set before the popup appears, so a waiting caller receives RESULT_OK however the
        // activity ends.
        setResult(RESULT_OK)
        val popup = Popup(this, uiParams)
        popup.setMessage(popup.getTranslatedString(R.string.txt_profile_password_changed))
        // Not cancelable, so the only way out is the OK button.
        popup.setCancelable(false)
        popup.setPositiveButton(R.string.ok) { _, _ ->
            if (callingActivity == null) {
                startActivity(Intent(this, LoginActivity::class.java).putExtra("show_email_login", true))
            }
            finish()
        }
        displayDialog(popup)
    }
}
