/*
 * Reads the brand UI parameters from the bundled configuration through LocalDynamicUiParamsManager
 * with the JSON parser, and checks the default country, the primary colour and which features are
 * on. A second retrieval returns the same instance, so the manager parses only once.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.manager

import android.app.Application
import android.graphics.Color
import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParserJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDynamicUiParamsManagerTest {

    @Test
    fun brandParametersAreReadFromTheBundledConfigurationOnce() {
        val manager = LocalDynamicUiParamsManager(RuntimeEnvironment.getApplication(), UiParamsParserJson())
        val params = manager.retrieveUiParams()

        assertEquals("US", params.defaultFavouriteCountry)
        assertEquals(Color.parseColor("#0057B8"), params.primary100)
        assertTrue(params.isParkingEnabled)
        assertTrue(params.isTransitEnabled)
        assertFalse(params.isTransitDoubleMenu)
        assertSame(params, manager.retrieveUiParams())
    }
}
