/*
 * Checks under Robolectric that the version AppVersionProvider reports for the app is 10.6, and
 * that Version compares numerically: 10.6 sorts before 10.10, unlike in a string comparison, and
 * 10.6 equals 10.6.0.
 */
package group.flowbird.mpp.utils.version

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppVersionTest {

    @Test
    fun installedVersionIsReadFromTheManifestAndComparedNumerically() {
        val context = RuntimeEnvironment.getApplication()
        val actual = AppVersionProvider().getActualVersion(context)

        assertEquals("10.6", actual)
        assertTrue(Version(actual) < Version("10.10"))
        assertEquals(Version("10.6"), Version("10.6.0"))
    }
}
