/*
 * Checks that the map hint shows only until it is dismissed for good, on the map layout inflated
 * in an activity set up with Robolectric. The first MapInfoMessage shows the explanation container
 * with the map message. Ticking don't-show-again and closing hides it. A new MapInfoMessage on the
 * same root then keeps it hidden, so the choice outlives the object that recorded it.
 */
package group.flowbird.mpp.views.infoMessages

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.FragmentMapBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapInfoMessageTest {

    @Test
    fun mapHintShowsItselfUntilTheUserAsksNotToSeeItAgain() {
        // Any set-up activity serves here, for its layout inflater and uiParams.
        val activity = Robolectric.buildActivity(SimpleWebViewActivity::class.java).setup().get()
        val root = FragmentMapBinding.inflate(activity.layoutInflater).root
        val container = root.findViewById<View>(R.id.explanation_container)

        MapInfoMessage(activity, root, activity.uiParams).showMessageIfItNeedShowAutomatically()
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(activity.getString(R.string.map_info_message), root.findViewById<TextView>(R.id.message_text).text.toString())

        root.findViewById<CheckBox>(R.id.check_box_dont_show_again).isChecked = true
        root.findViewById<View>(R.id.explanation_close_button).performClick()
        assertEquals(View.GONE, container.visibility)

        MapInfoMessage(activity, root, activity.uiParams).showMessageIfItNeedShowAutomatically()
        assertEquals(View.GONE, container.visibility)
    }
}
