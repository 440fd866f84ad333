/*
 * Checks that credentials saved through one CredentialsKeeper are read back by a second keeper
 * built on the same context. It also checks that clearing the fingerprint password turns
 * fingerprint login off for that login.
 */
package group.flowbird.mpp.fingerprint

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The platform Application replaces the app's own, so none of the app's startup runs before the
 * keepers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CredentialsKeeperTest {

    @Test
    fun credentialsSavedAtLoginAreSharedByTheAppsKeepers() {
        val context = RuntimeEnvironment.getApplication()
        CredentialsKeeper(context).apply {
            saveLogin("driver@example.org")
            savePassword("s3cret")
            saveFingerprintPassword("s3cret")
        }
        val keeper = CredentialsKeeper(context)

        assertEquals("driver@example.org", keeper.login)
        assertEquals("s3cret", keeper.password)
        assertTrue(keeper.isFingerprintEnabled("driver@example.org"))
        // Saving null clears the stored fingerprint password, which both checks below read.
        keeper.saveFingerprintPassword(null)
        assertFalse(keeper.isFingerprintEnabled("driver@example.org"))
        assertNull(keeper.getFingerprintPassword("driver@example.org"))
    }
}
