/*
 * Error callback that logs the code and message at error level.
 */
package group.flowbird.mpp.activities

import android.util.Log

object IgnoreErrorCallback : (Int, CharSequence) -> Unit {
    override fun invoke(code: Int, msg: CharSequence) {
        Log.e("Biometry authentication", "$code: $msg")
    }
}
