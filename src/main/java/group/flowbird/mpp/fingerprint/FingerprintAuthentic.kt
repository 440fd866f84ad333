/*
 * Wraps AndroidX BiometricPrompt, limited to strong biometrics, to enrol and read back the
 * per-login password held by CredentialsKeeper. Enrolment (showFingerprintDialog, reached from the
 * suggestion dialog or enableFingerprint) saves the password only after the prompt succeeds.
 * getPasswordWithBiometry reads the stored password after a successful prompt. The keeper is
 * injected from the application's root component while the object is built.
 */
package group.flowbird.mpp.fingerprint

import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import javax.inject.Inject

/**
 * Biometric unlock of the password kept by [CredentialsKeeper].
 */
class FingerprintAuthentic(private val activity: FragmentActivity) {

    @Inject
    lateinit var credentialsKeeper: CredentialsKeeper

    init {
        // If rootComponent is null, nothing is injected and any later use of credentialsKeeper
        // throws UninitializedPropertyAccessException.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    val isFingerprintAvailable: Boolean
        /**
         * Renamed for the JVM because the property's default getter, isFingerprintAvailable(),
         * would clash with the function of the same name.
         */
        @JvmName("fingerprintAvailable") get() = isFingerprintAvailable()

    fun isFingerprintAvailable(): Boolean =
        BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS

    /**
     * True only for a login that has neither been offered fingerprint login before nor already has
     * a password enrolled.
     */
    fun isNeedSuggestFingerprintUsage(login: String): Boolean =
        !credentialsKeeper.isFingerprintSuggested(login) && !credentialsKeeper.isFingerprintEnabled(login)

    /** Asks whether to log in with biometry next time; on yes the password is enrolled first. */
    fun showSuggestFingerprintUsageDialog(
        password: String,
        onAccepted: () -> Unit,
        onDeclined: () -> Unit,
        onError: (Int, CharSequence) -> Unit
    ) {
        // The dialog cannot be cancelled, so the user must answer. On yes, onAccepted runs only
        // after biometry succeeds, and prompt errors go to onError.
        AlertDialog.Builder(activity)
            .setMessage(R.string.fingerprint_suggest_message)
            .setCancelable(false)
            .setPositiveButton(R.string.yes) { _, _ ->
                showFingerprintDialog(password, { onAccepted() }, onError)
            }
            .setNegativeButton(R.string.no) { _, _ -> onDeclined() }
            .show()
    }

    /** Confirms biometry, then stores [password] for the current login. */
    fun showFingerprintDialog(
        password: String,
        onPasswordReceived: (String) -> Unit,
        onError: (Int, CharSequence) -> Unit
    ) {
        authenticate({
            // Saved under the currently saved login, so with no saved login nothing is stored but
            // onPasswordReceived still runs.
            credentialsKeeper.saveFingerprintPassword(password)
            onPasswordReceived(password)
        }, onError)
    }

    fun enableFingerprint(password: String) {
        // Both callbacks do nothing, so errors and cancellation are ignored.
        showFingerprintDialog(password, {}, { _, _ -> })
    }

    fun getPasswordWithBiometry(
        login: String,
        onPasswordReceived: (String) -> Unit,
        onError: (Int, CharSequence) -> Unit
    ) {
        authenticate({
            // When nothing is stored for the login, a successful prompt calls neither callback.
            credentialsKeeper.getFingerprintPassword(login)?.let(onPasswordReceived)
        }, onError)
    }

    private fun authenticate(onSuccess: () -> Unit, onError: (Int, CharSequence) -> Unit) {
        // The main executor makes both callbacks run on the UI thread. onAuthenticationFailed is
        // not overridden, so a single unrecognised attempt reports nothing and the prompt stays
        // open.
        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess()
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onError(errorCode, errString)
            })
        // A negative button is required when only biometric authenticators are allowed. Pressing
        // it arrives in onAuthenticationError.
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.fingerprint_prompt_title))
                .setNegativeButtonText(activity.getString(R.string.cancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build()
        )
    }
}
