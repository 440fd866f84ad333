/*
 * Logs biometric authentication errors as code and message at error level.
 */
package group.flowbird.mpp.fragments.registration

import android.util.Log

object BiometricErrorLogger: (Int, CharSequence) -> Unit {
  override fun invoke(errorCode: Int, errString: CharSequence) {
    Log.e("Biometry authentication", "$errorCode: $errString")
  }
}
