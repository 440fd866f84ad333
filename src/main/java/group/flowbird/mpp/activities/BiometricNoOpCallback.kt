/*
 * Zero-argument callback whose invocation does nothing and returns Unit.
 */
package group.flowbird.mpp.activities

object BiometricNoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
