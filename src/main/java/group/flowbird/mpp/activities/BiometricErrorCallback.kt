/*
 * Callback taking an error code and message that ignores both.
 */
package group.flowbird.mpp.activities

object BiometricErrorCallback : (Int, CharSequence) -> Unit {
    override fun invoke(code: Int, msg: CharSequence) {
        // Intentionally empty
    }
}
