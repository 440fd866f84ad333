/*
 * Callback that receives a biometric authentication result and discards it without taking any
 * action.
 */
package group.flowbird.mpp.activities

import androidx.biometric.BiometricPrompt

object BiometricResultCallback : (BiometricPrompt.AuthenticationResult) -> Unit {
    override fun invoke(result: BiometricPrompt.AuthenticationResult) {
        // Intentionally empty
    }
}
