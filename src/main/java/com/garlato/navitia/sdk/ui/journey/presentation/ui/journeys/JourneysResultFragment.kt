/*
 * Builds its view in code from the fragment arguments: a vertical layout with one text line for
 * the journey and a refresh button. The button posts a fragment result on the parent fragment
 * manager, keyed by JOURNEYS_ACTION_REQUEST, which carries the refresh action and the request id
 * read from the arguments. It then leaves the screen. The listener has to register under that same
 * key and read the ACTION and JOURNY_REQUEST_ID keys of the companion.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel

/**
 * One journey of the results, opened from the list. Refreshing hands the request id back to the
 * journeys screen, which searches again.
 */
class JourneysResultFragment : JourneyBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments become an empty bundle, so the journey is null and the text is blank
        // rather than the view failing.
        val args = arguments ?: Bundle()
        @Suppress("DEPRECATION")
        val journey = args.getParcelable<JourneyResultModel>(ARG_JOURNEY)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                // The text shows departure and arrival, then the duration on its own line. A
                // negative travelDuration is left out, so for example -1 shows only the times.
                text = listOfNotNull(
                    journey?.let { "${it.departure} - ${it.arrival}" },
                    journey?.travelDuration?.takeIf { it >= 0 }?.let { context.duration(it) }
                ).joinToString("\n")
            })
            addView(Button(context).apply {
                text = "⟳"
                setOnClickListener {
                    // The result goes to the parent manager, not this fragment's own, so a
                    // listener set on the hosting screen receives it.
                    parentFragmentManager.setFragmentResult(
                        JOURNEYS_ACTION_REQUEST,
                        bundleOf(ACTION to REFRESH_ACTION, JOURNY_REQUEST_ID to args.getString(ARG_JOURNEYS_REQUEST_ID))
                    )
                    // The result is sent before leaving, so the journeys screen has the request id
                    // when it comes back into view.
                    onBackPressed()
                }
            })
        }
    }

    /**
     * The public keys form the contract with whoever listens for this fragment's result. Renaming
     * them on one side only breaks the refresh.
     */
    companion object {
        const val JOURNEYS_ACTION_REQUEST = "journey:request:JourneysAction"
        const val ACTION = "journey:bundle:action"
        const val JOURNY_REQUEST_ID = "journey:bundle:journeysRequestId"
        const val REFRESH_ACTION = "journey:action:refresh"

        private const val ARG_JOURNEY = "journey"
        private const val ARG_JOURNEYS_REQUEST_ID = "journeysRequestId"
    }
}
