/*
 * Inflates the given layout into a root view, binds its circular progress bar and number text,
 * then tints the number text and any info label with the theme's secondary color.
 */
package group.flowbird.transit.customview.progressbar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.R

abstract class CommonCircleInit(private val layoutId: Int) : ProgressView {

    /**
     * Only inflate can assign these, because the setters are private, so they stay null until it
     * has run.
     */
    final override var progressBar: ProgressBar? = null
        private set
    final override var progressText: MTextView? = null
        private set

    override fun inflate(context: Context, rootView: ViewGroup, uiParams: UiParams) {
        View.inflate(context, layoutId, rootView)
        progressBar = rootView.findViewById(R.id.circleProgressBar)
        progressText = rootView.findViewById(R.id.numberProgress)

        // The info label is optional here, so a layout without it simply skips the tint.
        rootView.findViewById<TextView>(R.id.infoProgress)?.let { txtView ->
            txtView.applyTextColor(uiParams.secondary100)
        }

        progressText?.applyTextColor(uiParams.secondary100)
    }
}
