/*
 * Checks the shared NotificationCenter: a notify call reaches every observer still added, along
 * with its id and optional object, and a removed observer gets nothing more.
 */
package group.flowbird.mpp.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {

    private class Recorder : NotificationCenter.Observer {
        val received = mutableListOf<Pair<Int, Any?>>()
        override fun onNotification(id: Int, obj: Any?) {
            received.add(id to obj)
        }
    }

    @Test
    fun deliversToObserversUntilTheyUnsubscribe() {
        val first = Recorder()
        val second = Recorder()
        NotificationCenter.addObserver(first)
        NotificationCenter.addObserver(second)

        NotificationCenter.notify(5, "tab")
        NotificationCenter.removeObserver(first)
        // Only the second observer remains at this point. With no object given, it records null.
        NotificationCenter.notify(46)
        NotificationCenter.removeObserver(second)
        // Sent after both observers are removed, so neither one records it.
        NotificationCenter.notify(7, "nobody")

        assertEquals(listOf(5 to "tab"), first.received)
        assertEquals(listOf(5 to "tab", 46 to null), second.received)
    }
}
