/*
 * Provides the shared screen where a user enters an email or phone number to start a password
 * reset. Text from the bottom button's click goes to processCredentials, which normalizes
 * non-email input as a phone number, optionally validates it, and passes it to the subclass's
 * showVerifyCodeScreen. A later notification carrying a VerificationObject opens
 * NewPasswordActivity through newPasswordLauncher, and a successful result from it becomes this
 * activity's result before it finishes. onCreate must run first because it creates binding,
 * errorAnimation and the optional phoneValidator that the other methods use.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ForgotPasswordBinding
import group.flowbird.mpp.fragments.VerificationObject
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.normalizePhoneNumber
import group.flowbird.mpp.validation.validator.PhoneValidator
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.ForgotPasswordActivitySetter
import kotlinx.coroutines.launch

abstract class BaseForgotPasswordActivity : ScreenTrackAbstractActivity(), View.OnClickListener {

    lateinit var binding: ForgotPasswordBinding

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. Only RESULT_OK is forwarded, and any other result leaves this
     * screen open.
     */
    private val newPasswordLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res: ActivityResult ->
            if (res.resultCode == RESULT_OK) {
                setResult(res.resultCode)
                finish()
            }
        }

    companion object {
        const val RESET_PASSWORD_CODE = 101
        const val REGISTRATION_CODE = 102
    }

    private var errorAnimation: Animation? = null
    private var phoneValidator: PhoneValidator? = null
    /**
     * Stays -1 until onCreate records the creation time, which onResume subtracts to measure how
     * long the screen took to appear.
     */
    private var startTimeMillis: Long = -1
    /**
     * Ensures the load timing is sent only on the first onResume of each activity instance.
     */
    private var timingTracked = false

    override fun onClick(v: View) {
        if (v.id == R.id.floating_bottom_button) {
            // Any earlier error is cleared first, so only an empty field shows the error and plays
            // the animation, while non-empty text goes to processCredentials.
            binding.loginEditTextParent.also { edit ->
                edit.error = null
                val pseudo = edit.editText?.text.toString()
                if (pseudo.isEmpty()) {
                    edit.error = getTranslatedString(R.string.ENTER_YOUR_EMAIL_TEXT)
                    edit.startAnimation(errorAnimation)
                } else {
                    processCredentials(pseudo)
                }
            }
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startTimeMillis = System.currentTimeMillis()

        binding = ForgotPasswordBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setDefaultToolbar(findViewById<Toolbar>(R.id.toolbar), true)
        errorAnimation = AnimationUtils.loadAnimation(this, R.anim.error_popup)

        with(binding) {
            titleTextView.setTextColor(uiParams.black100)

            floatingBottomButton.root.run {
                // Starts disabled, and the text listener below enables it once the field holds
                // text. Text prefilled from the intent also enables it, because that listener is
                // attached before setText runs.
                isEnabled = false
                text = getTranslatedText(R.string.RESET_PASSWORD_TEXT)
                setOnClickListener(this@BaseForgotPasswordActivity)
            }

            loginEditTextParent.editText?.let { edittext ->

                // Btn disable/enable management
                edittext.doOnTextChanged { _, _, _, _ ->
                    floatingBottomButton.root.isEnabled = edittext.text.isNotEmpty()
                }

                // In phone-number mode the keyboard switches to phone input and a PhoneValidator
                // is created. Otherwise phoneValidator stays null and processCredentials skips
                // validation.
                if (uiParams.isAuthViaPhoneNumber) {
                    edittext.inputType = InputType.TYPE_CLASS_PHONE
                    phoneValidator = PhoneValidator(
                        this@BaseForgotPasswordActivity,
                        loginEditTextParent,
                        lifecycleScope,
                        true,
                        null,
                        allowSpaces = true
                    )
                }
                // Prefills the field from the login_field extra, ignoring a missing or blank
                // value.
                intent.extras?.getString("login_field")?.run {
                    takeIf { it.isNotBlank() }?.let {
                        edittext.setText(it)
                    }
                }

                // On key-up, Enter only hides the keyboard and consumes the event; it does not
                // submit the form.
                edittext.setOnKeyListener { _, keyCode, event: KeyEvent ->
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                        hideSoftKeyboard()
                        true
                    } else {
                        false
                    }
                }
            }

            loginEditTextParent.hint = getTranslatedString(R.string.EMAIL_OR_PHONE_HINT)
        }
    }

    @CallSuper
    override fun onNotification(id: Int, data: Any?) {
        super.onNotification(id, data)

        // Only notification 48 that carries data is handled here. The cast throws a
        // ClassCastException if that data is not a VerificationObject.
        if (id == 48 && data != null) {
            val verificationObject = data as VerificationObject
            val intent = Intent(this@BaseForgotPasswordActivity, NewPasswordActivity::class.java)
            intent.putExtra("identifier", verificationObject.identifier)
            // The platform extra is added only when it is non-null, while identifier and code are
            // always put.
            verificationObject.platform?.also { intent.putExtra("SET_LINK_PLATFORM", it) }
            intent.putExtra("code", verificationObject.keyCode)
            newPasswordLauncher.launch(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any open alert and progress dialog whenever the screen leaves the foreground.
        dismissAlertDialog()
        hideProgressDialog()
    }

    @CallSuper
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs in onPostCreate, after onCreate has set up binding and the views.
        ForgotPasswordActivitySetter().setParams(this@BaseForgotPasswordActivity, uiParams)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        trackScreen(getString(R.string.ga_reset_password_screen_name))
        if (!timingTracked) {
            timingTracked = true
            trackUserTimings(
                System.currentTimeMillis() - startTimeMillis,
                getString(R.string.ga_string_timing_reset_password_screen_loaded)
            )
        }
    }

    /**
     * Receives the email or normalized phone number once it has passed the checks in
     * processCredentials.
     */
    abstract fun showVerifyCodeScreen(identifier: String?)

    /**
     * Runs in lifecycleScope, so the work is tied to the activity's lifecycle. Input that is not a
     * valid email is treated as a phone number and normalized; if the result is empty, nothing
     * further happens.
     */
    open fun processCredentials(credentials: String) {

        lifecycleScope.launch {

            val result =
                if (!ParkeonUtils.isCorrectEmail(credentials)) {
                    normalizePhoneNumber(this@BaseForgotPasswordActivity, credentials)
                } else {
                    credentials
                }

            if (result.isNotEmpty()) {
                // When phoneValidator is null, as it is when phone login is off, there is no
                // further check. Otherwise the field must pass validation before
                // showVerifyCodeScreen is called.
                if (null == phoneValidator || phoneValidator!!.validate()) {
                    showVerifyCodeScreen(result)
                }
            }
        }
    }
}
