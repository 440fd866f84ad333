/*
 * Checks under Robolectric that BundleMap keeps both keys of a Bundle, keeping the string value
 * and mapping the Int value to null.
 */
package app.callbacks

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleMapTest {

    @Test
    fun everyKeyIsCopiedAndNonStringValuesBecomeNull() {
        val bundle = Bundle().apply {
            putString("plate", "AB-123-CD")
            putInt("count", 3)
        }
        val map = BundleMap(bundle)
        assertEquals(mapOf("plate" to "AB-123-CD", "count" to null), map)
    }
}
