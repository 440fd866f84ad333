/*
 * Shows a single padded text view built from its arguments: the mode if it is not blank, the
 * departure and arrival date-times, and the duration. The Journey is stored in the arguments as a
 * JSON string by newInstance and decoded again in onCreateView, so a sheet rebuilt by the system
 * shows the same journey. Callers must create it through newInstance, since onCreateView requires
 * arguments.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.garlato.navitia.sdk.data.expert.Journey
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.serialization.json.Json

/*** What to expect of a journey by its main mode: when it leaves and arrives, and how long it takes. */
class TripPredictionBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Decoded with the same serializer that newInstance used to encode it; the two must stay
        // matched.
        val journey = Json.decodeFromString(Journey.serializer(), requireArguments().getString(ARG_JOURNEY).orEmpty())
        val padding = (16 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            setPadding(padding, padding, padding, padding)
            // A blank or missing mode and a negative duration are left out, so the text may have
            // two or three lines.
            text = listOfNotNull(
                requireArguments().getString(ARG_MODE)?.takeIf { it.isNotBlank() },
                "${journey.departureDateTime} - ${journey.arrivalDateTime}",
                journey.duration.takeIf { it >= 0 }?.let { context.duration(it) }
            ).joinToString("\n")
        }
    }

    companion object {
        const val TAG = "journey:tag:TripPredictionBottomSheetDialogFragment"
        private const val ARG_JOURNEY = "journey:arg:Journey"
        private const val ARG_MODE = "journey:arg:Mode"

        /**
         * This is the only place that sets ARG_JOURNEY and ARG_MODE, which are private to this
         * class.
         */
        fun newInstance(journey: Journey, mode: String) = TripPredictionBottomSheetDialogFragment().apply {
            arguments = bundleOf(ARG_JOURNEY to Json.encodeToString(Journey.serializer(), journey), ARG_MODE to mode)
        }
    }
}
